package unnamed;

final class OpenGameCommand implements Action {
    private final OpenFriendListCommand screen;

    OpenGameCommand(OpenFriendListCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The new screen takes the selected friend's name before that friend is removed, so this
        // order must stay.
        AddFriendScreen addFriend = new AddFriendScreen(OpenFriendListCommand.getScreen(screen).selectedFriend.getName(OpenFriendListCommand.getScreen(screen).selectedFriend.index));
        GameClient.getInstance().addScreen(addFriend);
        GameClient.currentScreen = addFriend;
        OpenFriendListCommand.getScreen(screen).removeItem(OpenFriendListCommand.getScreen(screen).selectedFriend);
    }
}
