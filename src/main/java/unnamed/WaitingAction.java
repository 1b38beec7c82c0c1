package unnamed;

final class WaitingAction implements Action {
    WaitingAction(OpenMainMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        OpenMainMenuCommand.getPanel(this.command).showConfirm("Xin chờ");
        GameClient.board.isOver = true;
        // selectedIndex2 must index a TableEntry in items2, or elementAt or the cast throws. selectedId
        // is set before the config byte is sent.
        TableEntry card = (TableEntry)OpenMainMenuCommand.getPanel(this.command).items2.elementAt(OpenMainMenuCommand.getPanel(this.command).selectedIndex2);
        PagedItemMenu.selectedId = card.name;
        Text.sendConfigByte(1);
        GameClient.currentScreen.showWaiting();
    }

    private final OpenMainMenuCommand command;
}
