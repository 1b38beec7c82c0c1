/*
 * An Action whose execute has no effect; the constructor keeps nothing from its argument.
 */
package unnamed;

final class KickCenterAction implements Action {
   KickCenterAction(ChallengePlayerAction action) {
   }

   public final void execute() {
   }
}
