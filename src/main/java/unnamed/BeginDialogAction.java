package unnamed;

final class BeginDialogAction implements Action {
   private final ListScreen owner;

   BeginDialogAction(ListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ((FriendListScreen2)ListScreen.getScreen(this.owner)).inputEnabled = true;
      ListScreen.getScreen(this.owner).openEmoticonPanel(new Command2("", new ConfirmTextAction(this)));
   }

   static ListScreen getOwner(BeginDialogAction action) {
      return action.owner;
   }
}
