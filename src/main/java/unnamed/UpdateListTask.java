package unnamed;

import main.GameCanvas;

final class UpdateListTask implements Action {
    private final MenuTask menu;

    UpdateListTask(MenuTask menu) {
        this.menu = menu;
    }

    public final void execute() {
        // Fields are written in this order: full name, gender, birthday, address, id card, phone, message.
        // This is not the order used by the profile snapshot.
        String[] values = new String[]{GameCanvas.gameData.fullName, GameCanvas.gameData.gender, GameCanvas.gameData.birthday, GameCanvas.gameData.address, GameCanvas.gameData.idCard, GameCanvas.gameData.phone, GameCanvas.gameData.message};
        Packet packet = new Packet(0, 45);
        PacketIo.writeStrings(values, packet);
        Dispatcher.send(packet);
        // The wait notice is shown after the packet is queued.
        MenuTask.getScreen(this.menu).showConfirm("Xin chờ");
    }
}
