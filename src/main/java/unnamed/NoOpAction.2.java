package unnamed;

final class NoOpAction implements Action {
   NoOpAction(ChallengePlayerAction action) {
   }

   /**
    * Does nothing. It fills a slot that needs an Action but requires no effect.
    */
   public final void perform() {
   }
}
