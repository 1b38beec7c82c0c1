package unnamed;

final class SetBetAction implements Action {
    SetBetAction(TlmnRoom room) {
    }

    public final void perform() {
        // selectedId must be numeric, or parseInt throws NumberFormatException.
        Network.sendIdLong(Integer.parseInt(PagedItemMenu.selectedId), GameClient.roomScreen.betAmount);
    }
}
