/*
 * Opens the friend list screen's popup menu of seven player actions: it toggles popupOpen and
 * hands labels, actions and select/close commands to setup. Each action is built with this object,
 * and getOwner gives code holding it a way to reach the screen.
 */
package unnamed;

final class PlayerMenuAction implements Action {
    private final FriendListScreen owner;
    
    PlayerMenuAction(final FriendListScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        this.owner.popupOpen = !this.owner.popupOpen;
        // Order matters: the label at index i runs actions[i], so adding or reordering an entry
        // must change both arrays together.
        final String[] items = { "Xem chi tiết", "Cập nhật", "Gửi tin nhắn", "Xoá", "Chuyển win", "Thêm bạn", "Góp ý" };
        final Action[] actions = new Action[items.length];
        actions[0] = new SendFriendNameAction(this);
        actions[1] = new SendUserAction(this);
        actions[2] = new OpenSelectedScreenAction(this);
        actions[3] = new SendFriendEntryAction(this);
        actions[4] = new OpenOwnerScreenAction(this);
        actions[5] = new OpenSearchAction(this);
        actions[6] = new OpenComposeFromFriendsAction(this);
        this.owner.setup(items, actions, this.owner.createActionCommand(Labels.getSelect()), this.owner.createBackCommand(Labels.getClose()), 0);
    }
    
    static FriendListScreen getOwner(final PlayerMenuAction action) {
        return action.owner;
    }
    
}
