/*
 * Holds the client's display texts as two-element arrays, with the first-language text at index 0
 * and the second at index 1. Static getters expose selected texts, and each getter returns element
 * 0.
 */
package unnamed;

public final class Labels {
    private static int counter = 0;

    /**
     * Account and login texts; only login and register have getters below.
     */
    private static final String[] password = {"Mật Khẩu", "PassWord"};
    private static final String[] hiddenLogin = {"Đăng nhập ẩn", "Avaliable"};
    private static final String[] login = {"Đăng nhập", "Login"};
    private static final String[] register = {"Đăng ký", "Register"};
    private static final String[] logout = {"Đăng xuất", "Logout"};
    private static final String[] remind = {"Nhớ lại", "Remind"};
    private static final String[] lostPassword = {"Quên mật khẩu", "Lost Pass"};

    /**
     * General command texts; MenuTask uses getSelect and getClose as the labels of its popup
     * commands.
     */
    private static final String[] select = {"Chọn", "Select"};
    private static final String[] back = {"Trở lại", "Back"};
    private static final String[] cancel = {"Huỷ", "Cancel"};
    private static final String[] close = {"Đóng", "Close"};
    private static final String[] exit = {"Thoát", "Exit"};
    private static final String[] clear = {"Xoá", "Clear"};
    private static final String[] ok = {"Đồng ý", "Ok"};

    /**
     * In-game action texts. follow holds the same word at both indexes.
     */
    private static final String[] send = {"Gửi", "Send"};
    private static final String[] attack = {"Bắn", "Attack"};
    private static final String[] fight = {"Đánh", "Fight"};
    /**
     * FoldTask acts only when the right command's label equals this text.
     */
    private static final String[] pass = {"Bỏ", "Pass"};
    private static final String[] follow = {"Theo", "Theo"};
    /**
     * GameStateTask opens the raise input when the center label equals this text.
     */
    private static final String[] add = {"Tố", "Add"};
    private static final String[] male = {"Nam", "Male"};
    private static final String[] female = {"Nữ", "Female"};
    private static final String[] help = {"Hướng dẫn", "Help"};
    private static final String[] draw = {"Bốc", "Get"};
    private static final String[] layDown = {"Hạ phỏm", "Get"};
    private static final String[] drawCard = {"Ăn bài", "Get card"};

    /**
     * GameStateTask matches ready and go against the center label to send flag 1 or flag 0.
     */
    private static final String[] ready = {"Sẵn sàng", "Ready"};
    private static final String[] go = {"K.sẵn sàng", "Go"};
    private static final String[] notEnoughInfo = {"Bạn Chưa Nhập Đủ Thông Tin", "Not Enough Infomation"};
    /**
     * GameStateTask leaves this text on the center command after start, ready or go. It matches
     * none of that class's branches, so pressing the command again does nothing.
     */
    private static final String[] pleaseWait = {"Xin Chờ", "Please wait....."};
    private static final String[] exitPrompt = {"Bạn muốn thoát ??", "Do you want exit ??"};
    private static final String[] loginError = {"Không thể kết nối, xin kiểm tra lại tài khoản và cấu hình mạng.", "Have a problem connect, please try again later"};

    /**
     * Each getter reads index 0 only, and none reads index 1. Changing a returned text also
     * changes the label comparisons in GameStateTask and FoldTask.
     */
    public static String getAdd() {
        return add[0];
    }

    public static String getFollow() {
        return follow[0];
    }

    public static String getReady() {
        return ready[0];
    }

    public static String getGo() {
        return go[0];
    }

    public static String getDrawCard() {
        return drawCard[0];
    }

    public static String getDraw() {
        return draw[0];
    }

    public static String getLayDown() {
        return layDown[0];
    }

    public static String getHelp() {
        return help[0];
    }

    public static String getPass() {
        return pass[0];
    }

    public static String getFight() {
        return fight[0];
    }

    public static String getSend() {
        return send[0];
    }

    public static String getOk() {
        return ok[0];
    }

    public static String getCancel() {
        return cancel[0];
    }

    public static String getSelect() {
        return select[0];
    }

    public static String getBack() {
        return back[0];
    }

    public static String getClose() {
        return close[0];
    }

    public static String getExit() {
        return exit[0];
    }

    public static String getClear() {
        return clear[0];
    }

    public static String getLogin() {
        return login[0];
    }

    public static String getNotEnoughInfo() {
        return notEnoughInfo[0];
    }

    public static String getPleaseWait() {
        return pleaseWait[0];
    }

    public static String getExitPrompt() {
        return exitPrompt[0];
    }

    public static String getLoginError() {
        return loginError[0];
    }

    public static String getRegister() {
        return register[0];
    }

    /**
     * These later pairs keep the same two-entry layout but have no getters in this class.
     */
    private static final String[] setup = {"Cài đặt", "setup"};
    private static final String[] add_nick = {"Thêm", "Add"};

    private static final String[] add_N = {"Thêm bạn", "Add nick"};
    private static final String[] add_G = {"Thêm nhóm", "Add group"};
    private static final String[] del_N = {"Xoá nick", "Delete nick"};
    private static final String[] del_G = {"Xoá group", "Delete group"};
    private static final String[] group = {"Nhóm", "Group"};
    private static final String[] other = {"Tạo Nhóm", "Other"};
    private static final String[] smile = {"Biểu tượng vui", "Smiley"};
    private static final String[] about = {"Giới thiệu", "About"};
    private static final String[] theme = {"Giao diện", "Themes"};
    private static final String[] lang = {"Ngôn ngữ", "Language"};

    private static final String[] chatG = {"Chat nhóm", "Chat group"};
    private static final String[] chatWith = {"Chat với", "Chat with"};
    private static final String[] sendG = {"Gửi nhóm", "Send group"};
    private static final String[] sendL = {"Gửi hết", "Send list"};
    private static final String[] enaIDS = {"Bật/tắt ID ẩn", "On/Off ID"};
    private static final String[] enaSTS = {"Trạng thái", "Status"};
    private static final String[] chatFriends = {"Bạn chat", "Chat friend"};

    private static final String[] setBoardMap = {"Đặt tàu","set board"};
    private static final String[] theEnd = {"Kết thúc","The end"};

    private static final String[] loginInvalid = {"Tên đăng nhập hoặc password không đúng. Bạn vui lòng thử lại.", "Nick or pass is invalid, please try again"};
    private static final String[] errorAddNick = {"Có lỗi khi thêm bạn", "Error add nick"};
    private static final String[] errorDeleteNick = {"Có lỗi khi xoá nick. Vui lòng thử lại sau", "Error delete nick, please try again later."};
    private static final String[] deleteNickDone = {"Xoá nick thành công", "Nick is deleted successful."};
    private static final String[] errorDeleteGroup = {"Có lỗi khi xoá nhóm. Vui lòng thử lại sau", "Error delete group, please try again later."};
    private static final String[] deleteGroupDone = {"Xoá group thành công", "Group is deleted successful."};
    private static final String[] noGroupSelected = {"Bạn chưa chọn nhóm", "Please choose a group"};
    private static final String[] aboutText = {"Chương trình eMChat được phát triển bởi cty Acme", "eMChat is developed by Acme COP"};
    private static final String[] nickExists = {"Nick đã có trong danh sách", "Nick existed"};
    private static final String[] fullBoard = {"Vui lòng bố trí tất cả tàu lên trận địa", "Please set full board into map"};
    private static final String[] boardComplete = {"Bạn đã hoàn thành việc bố trí trận địa, vui lòng gửi thông tin lên server", "All board is set, please send info to server"};
    /**
     * ranks is one list of ten titles rather than a language pair, so it is indexed by position 0
     * to 9, not by language.
     */
    private static final String[] ranks = {"Nông dân", "Sơ nhập", "Vô danh", "Thần cơ diệu toán", "Oai trấn nhất phương", "Ngạo thị quần hùng", "Nhất đại tôn sư", "Kinh thế độc vũ", "Truyền thuyết chí tôn", "Vô song vương giả"};
    private static final String[] buy = {"Mua", "Nạp K"};
}
