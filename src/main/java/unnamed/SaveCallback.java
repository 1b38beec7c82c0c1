package unnamed;

import main.GameCanvas;

final class SaveCallback implements Action {
    // 定义一个私有 final 的引用到 RegisterScreen 实例
    private final RegisterScreen screen;
    // 构造函数，接收一个 RegisterScreen 实例
    SaveCallback(RegisterScreen screen) {
        this.screen = screen;
    }
    // 实现 Action 接口的 run 方法
    public final void execute() {
        // 获取 GameCanvas 实例并调用 connectServer 方法连接服务器
        GameCanvas.getInstance();
        // This connects before validation, so the connection opens even when the form is rejected.
        GameCanvas.connectServer();
        // 检查注册表单内容是否有效
        String result;
        // Only a non-null result sends the form, and on null nothing is sent and the screen stays
        // open.
        if ((result = this.screen.validateCredentials()) != null) {
            // 获取用户名和密码输入框的文本
            String username = this.screen.usernameField.getText();
            String password = this.screen.passwordField.getText();
            // 准备发送数据包
            String name = username;
            Packet packet;
            // 写入操作码和数据到数据包
            PacketIo.writeByte((byte)6, packet = new Packet(0, 38));
            PacketIo.writeString(name, packet);
            PacketIo.writeString(password, packet);
            Dispatcher.send(packet);
            // 关闭注册界面
            this.screen.close();
        }

    }
}
