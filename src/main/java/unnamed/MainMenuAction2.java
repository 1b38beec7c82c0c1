/*
 * Opens the network selection popup on a CardTopUpScreen. It toggles popupOpen and passes the
 * screen's networkNames, together with six actions built around this object, to setup with Select
 * and Close commands. getOwner gives those actions a way back to the screen through this object.
 */
package unnamed;

final class MainMenuAction2 implements Action {
   private final CardTopUpScreen owner;

   MainMenuAction2(CardTopUpScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.popupOpen = !this.owner.popupOpen;
      // The array size follows the number of labels, while slots 0 to 5 are filled by position.
      Action[] actions = new Action[this.owner.networkNames.length];
      actions[0] = new NetworkOptionOne(this);
      actions[1] = new PairAddAction(this);
      actions[2] = new NetworkOptionThree(this);
      actions[3] = new NetworkOptionFour(this);
      actions[4] = new NetworkOptionFive(this);
      actions[5] = new NewScreenAction(this);
      CardTopUpScreen screen = this.owner;
      screen.setup(screen.networkNames, actions, this.owner.createActionCommand(Labels.getSelect()), this.owner.createBackCommand(Labels.getClose()), 0);
   }

   static CardTopUpScreen getOwner(MainMenuAction2 action) {
      return action.owner;
   }
}
