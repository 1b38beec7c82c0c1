/*
 * Toggles a four-entry popup on the table screen when its left soft key reads "Menu", otherwise
 * calls onEnter. The popup's actions are built with this command and reach the table screen
 * through getScreen.
 */
package unnamed;

final class MainMenuCommand implements Action
{
    private final TableScreen screen;

    MainMenuCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        // The mode depends on the exact label text, so a left key labelled anything else always
        // leads to onEnter.
        if(screen.leftCommand.label.equals("Menu"))
        {
            screen.popupOpen = !screen.popupOpen;
            String s[] = new String[4];
            Action actions[] = new Action[5];
            s[0] = "Tin nhắn";
            s[1] = "Góp ý";
            s[2] = "Thống kê";
            s[3] = "Rời bàn";
            actions[0] = new OpenMailboxTask(this);
            actions[1] = new CreateRoomTask(this);
            actions[2] = new ShowInfoTask(this);
            actions[3] = new ShowMenuAction(this);
            // Labels and actions are matched by index, so both lists must change together.
            screen.setup(s, actions, screen.createActionCommand(Labels.getSelect()), screen.createBackCommand(Labels.getClose()), 0);
        } else
        {
            screen.onEnter();
        }
    }

    static TableScreen getScreen(MainMenuCommand command)
    {
        return command.screen;
    }
}
