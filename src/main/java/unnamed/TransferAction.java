package unnamed;

final class TransferAction implements Action {
    private final TransferForm form;

    TransferAction(TransferForm form) {
        this.form = form;
    }

    /**
     * Needs a receiving account and a positive whole amount, then sends 115 [user, account, long
     * amount] and waits for the reply.
     */
    public final void execute() {
        String account = form.accountField.getText().trim();
        if (account.equals("")) {
            form.showConfirm("Chưa nhập tài khoản nhận");
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(form.amountField.getText().trim());
        } catch (Exception e) {
            amount = 0;
        }
        if (amount <= 0) {
            form.showConfirm("Số win chuyển không hợp lệ");
            return;
        }
        Packet packet = new Packet(0, 115);
        PacketIo.writeString(LoginScreen.savedUser, packet);
        PacketIo.writeString(account, packet);
        PacketIo.writeLong(amount, packet);
        Dispatcher.send(packet);
        form.showWaiting();
    }
}
