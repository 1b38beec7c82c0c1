/*
 * When countSeats reports more than one, builds a list panel of the other seated players' names,
 * sized to the widest "name value" text but never narrower than a third of the screen, attaches it
 * to the table screen and selects it. Otherwise it opens an AddFriendScreen and makes it current.
 * The panel's commands get this command and reach the screen through getScreen.
 */
package unnamed;

final class OpenFriendListCommand implements Action
{
    private final TableScreen screen;

    OpenFriendListCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        if(screen.countSeats() > 1)
        {
            screen.chatPanel = null;
            screen.chatPanel = new ListPanel(1, main.GameCanvas.screenHeight - 80 - ScreenLayout.topBarHeight - 5, 0, 80, 0);
            // Width starts at thirdWidth and grows to the widest entry: a 150 pixel entry on a 240
            // screen raises it from 80 to 150, and setBounds adds 10.
            int i = main.GameCanvas.thirdWidth;
            // Only the four seat slots are scanned; empty seats and the saved login user, compared
            // case-insensitively, are skipped.
            for(int j = 0; j < 4; j++)
                if(screen.seats[j] != null && !screen.seats[j].name.toLowerCase().equals(LoginScreen.savedUser.toLowerCase()))
                {
                    screen.chatPanel.insertItem(screen.seats[j].name);
                    int k;
                    if(i < (k = TextRenderer.textWidth(new StringBuffer().append(screen.seats[j].name).append(" ").append(screen.seats[j].value).toString())))
                        i = k;
                }

            screen.chatPanel.selectAction = new OpenGameCommand(this);
            screen.chatPanel.highlighted = true;
            screen.chatPanel.setBounds(0, screen.chatPanel.y, i + 10, 80);
            screen.chatPanel.setParent(screen);
            screen.chatPanel.leftCommand = new Command2("", new ResetGameAltCommand(this));
            screen.chatPanel.rightCommand = new Command2(Labels.getClose(), new ResetGameCommand(this));
            screen.chatPanel.centerCommand = new Command2("", new NoopCommand(this));
            // The panel is added to the screen before it is selected.
            screen.addItem(screen.chatPanel);
            screen.selectItem(screen.chatPanel);
        } else
        {
            AddFriendScreen screen1 = new AddFriendScreen("");
            GameClient.getInstance().addScreen(screen1);
            GameClient.currentScreen = screen1;
        }
    }

    static TableScreen getScreen(OpenFriendListCommand command)
    {
        return command.screen;
    }
}
