/*
 * Marks the owner's screen as having its emoticon panel open, then opens that panel with an
 * unlabeled command running ConfirmTextAction built with this action.
 */
package unnamed;

final class BeginDialogAction implements Action {
   private final MenuToggleCommand owner;

   BeginDialogAction(MenuToggleCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      MenuToggleCommand.getScreen(this.owner).emoticonPanelOpen = true;
      MenuToggleCommand.getScreen(this.owner).openEmoticonPanel(new Command2("", new ConfirmTextAction(this)));
   }

   static MenuToggleCommand getOwner(BeginDialogAction action) {
      return action.owner;
   }
}
