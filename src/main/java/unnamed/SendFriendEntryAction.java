package unnamed;

final class SendFriendEntryAction implements Action {
    private final FriendMenu owner;

    SendFriendEntryAction(FriendMenu p) {
        this.owner = p;
    }



    public final void execute() {
        if (FriendStore.friends.size() > 0) {
            String name = ((NetData) FriendStore.friends.elementAt(FriendMenu.getOwner(this.owner).selectedIndex)).name;
            // The type 13 payload is a zero byte followed by the selected friend's name.
            Message _msg = new Message(0, 13);
            NetData.writeByte((byte) 0, _msg);
            NetData.writeString(name, _msg);
            MessageQueue.enqueue(_msg);
            FriendMenu.getOwner(this.owner).showConfirm("Vui lòng chờ");
            return;
        }
        // Reached only when the friend list is empty.
        FriendMenu.getOwner(this.owner).showConfirm("Danh sách rỗng");
    }
}
