package unnamed;

final class OpenFriendListCommand implements Action
{
    private final GameTable2 screen;

    OpenFriendListCommand(GameTable2 gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        // With more than one seated player, builds a list of the other players; otherwise shows an
        // empty info screen.
        if(screen.countSeats() > 1)
        {
            screen.chatPanel = null;
            // The panel sits 5 pixels above the top bar and is 80 pixels high; for example,
            // screenHeight 320 and topBarHeight 20 give y 215.
            screen.chatPanel = new ListPanel(1, main.GameCanvas.screenHeight - 80 - ScreenLayout.topBarHeight - 5, 0, 80, 0);
            // Width starts at a third of the screen and grows to the widest "name score" text,
            // plus 10 pixels.
            int i = main.GameCanvas.thirdWidth;
            // Four seats are checked, and the local user is skipped by case-insensitive name.
            for(int j = 0; j < 4; j++)
                if(screen.seats[j] != null && !screen.seats[j].name.toLowerCase().equals(LoginScreen.savedUser.toLowerCase()))
                {
                    screen.chatPanel.insertItem(screen.seats[j].name);
                    int k;
                    if(i < (k = TextRenderer.textWidth(new StringBuffer().append(screen.seats[j].name).append(" ").append(screen.seats[j].score).toString())))
                        i = k;
                }

            screen.chatPanel.selectAction = new ChatBackAction(this);
            screen.chatPanel.highlighted = true;
            screen.chatPanel.setBounds(0, screen.chatPanel.posY, i + 10, 80);
            screen.chatPanel.setOwner(screen);
            screen.chatPanel.leftButton = new Command2("", new ChatInviteAction(this));
            screen.chatPanel.rightButton = new Command2(Labels.getClose(), new ChatSendAction(this));
            screen.chatPanel.centerButton = new Command2("", new ChatEmoticonAction(this));
            screen.addPanel(screen.chatPanel);
            screen.showPanel(screen.chatPanel);
        } else
        {
            InfoScreen screen1 = new InfoScreen("");
            GameClient.getInstance().addScreen(screen1);
            GameClient.currentScreen = screen1;
        }
    }

    static GameTable2 getScreen(OpenFriendListCommand command)
    {
        return command.screen;
    }
}
