/*
 * When the profile screen's left command reads "Menu", toggles its popup and fills it with an
 * update entry and a change-password entry. The entry tasks reach back to the screen through
 * getScreen.
 */
package unnamed;

final class MenuTask implements Action {
    private final ProfileScreen screen;

    MenuTask(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.leftCommand.label.equals("Menu")) {
            this.screen.popupOpen = !this.screen.popupOpen;
            String[] labels;
            // Labels and actions are parallel arrays: index 0 runs UpdateListTask and index 1 runs
            // OpenPasswordMenuTask.
            Action[] actions = new Action[(labels = new String[]{"Cập nhật", "Đổi mật khẩu"}).length];
            actions[0] = new UpdateListTask(this);
            actions[1] = new OpenPasswordMenuTask(this);
            this.screen.setup(labels, actions, this.screen.createActionCommand(Labels.getSelect()), this.screen.createBackCommand(Labels.getClose()), 0);
        }

    }

    static ProfileScreen getScreen(MenuTask task) {
        return task.screen;
    }
}
