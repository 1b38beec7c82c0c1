/*
 * Shows a long help text as a scrolling page. The constructor wraps the text into lines once, and
 * onOpen computes the scroll limit from the line count. handleInput moves a target offset by 45 px
 * per key, and paintOverlay eases the drawn offset toward that target each frame before drawing
 * rows 15 px apart.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class HelpScreen extends BaseScreen {
    private String helpText = "Giới thiệu : Vua Bài cổng game online trên di động, bạn có thể tham gia vào cộng đồng để kết bạn, chat, gửi tin nhắn cho bạn bè và tham gia các trò chơi : Phỏm, Tiến lên miền Bắc, TL miền Nam, xì tố, ba cây."
            + " Đăng ký 1 tài khoản, hệ thống sẽ giúp bạn gửi tin nhắn đến đầu số 85xx và bạn đã có thể bắt đầu tham gia vào cộng đồng Vua Bài."
            + " Để chơi tốt 1 game bất kỳ, bạn cần phải tìm hiểu luật chơi "
            + "+ Luật phỏm : Sử dụng bộ bài tú lơ khơ 52 cây, mỗi người 9 cây bài, người đánh trước được 10 cây. "
            + "Bốc hoặc ăn bài để tạo thành phỏm. Không còn bài lẻ là ù. Nếu không ù, hạ bài, người nào ít điểm nhất giành chiến thắng."
            + "+ Luật TLMN : Mỗi người 13 cây, đánh 1 hoặc nhiều cây bài, người chơi sau vòng phải đánh ra 1 hoặc nhiều cây bài có độ lớn hoặc chất cao hơn để chặn. "
            + "Hết bài trước là thắng. Người thua sẽ bị tính số lá bài còn trên tay để bị trừ điểm."
            + "+ Luật Xì tố : Sử dụng bộ bài tú lơ khơ từ 7-A. Mỗi người được 2 cây bài sẵn 1 lật 1 úp không cho người khác thấy. Lần lượt rút bài cho đủ 5 cây, chọn Tố, Bỏ đồng thời đặt cược, hoặc có thể chọn úp Bài. Thắng ăn tất cả tiền cược."
            + "+ Luật TLMB : Mỗi người 13 cây, đánh 1 hoặc 1 nhóm cây bài, người chơi sau vòng phải đánh ra 1 hoặc nhóm cây bài có cùng chất và số lớn hơn để chặn. Hết bài trước là thắng."
            + "+ Luật Ba cây : Sử dụng bộ bài tú lơ khơ bỏ các cây 10, J, Q, K. Mỗi người được chia 3 cây, cộng độ lớn lấy phần lẻ. So sánh điểm với Chương, hơn điểm chương là thắng, ít điểm hơn Chương là thua. Được 10 điểm ăn gấp 2 lần tiền cược và nếu 10 điểm cao nhất bàn sẽ được chương.";
    private String currentLine = "";
    /**
     * Holds the characters from lineStart to the end, drawn after lines as the last row.
     */
    private String remainder = "";
    private Vector lines = new Vector<String>();
    /**
     * Sum of the lengths of the lines stored so far, so it indexes the first character not yet in
     * lines.
     */
    private int lineStart = 0;
    private int lineLength = 0;

    public HelpScreen() {
        // Wrap the text at spaces once a line is wider than the screen, and start a new line at each '+'
        int i = 0;
        while (i < this.helpText.length()) {
            // The test runs before the character is appended. A too-wide line therefore keeps
            // growing until it ends in a space, and a '+' begins the next line rather than ending
            // this one.
            if (((TextRenderer.stringWidth(this.currentLine) > (GameCanvas.screenWidth - 20)) && this.currentLine.charAt(this.currentLine.length() - 1) == ' ')
                    || this.helpText.charAt(i) == '+') {
                this.lines.addElement(this.currentLine);
                this.lineLength = this.currentLine.length();
                this.lineStart += this.lineLength;
                this.currentLine = "";
            }

            this.currentLine = new StringBuffer().append(this.currentLine).append(this.helpText.charAt(i)).toString();
            i++;
        }

        // The text after the last break never enters lines, so it is copied here character by
        // character from lineStart. It equals currentLine at the end of the loop.
        if (this.lineStart < this.helpText.length()) {
            for (i = this.lineStart; i < this.helpText.length(); i++) {
                this.remainder = new StringBuffer().append(this.remainder).append(this.helpText.charAt(i)).toString();
            }

        }

        this.title = Labels.getHelp();
        this.centerCommand = new Command2(Labels.getClose(), new CloseHelpAction(this));
        // Runs now so the scroll limit is known before the first frame.
        this.onOpen();
    }

    public final void onOpen() {
        // Rows are 15 px apart from y 35, remainder one row below the last line; at the largest
        // offset its row ends at the soft-key bar, 23 px from the bottom. For example, 33 lines on
        // a 320 px screen gives 34*15 + 35 - 297 = 248. Short text gives a negative value, clamped to 0.
        this.maxScrollOffset = (this.lines.size() + 1) * 15 + 35 - (GameCanvas.screenHeight - 23);
        if (this.maxScrollOffset < 0) {
            this.maxScrollOffset = 0;
        }

        this.targetX = 0;
        this.posX = 0;
        this.targetY = 0;
        this.posY = 0;
    }

    public final void paintOverlay(Graphics graphics) {
        if (this.scrollOffset != this.targetScrollOffset) {
            // Eases in 1/16 px steps: four times the gap is added to the fraction, its whole part
            // moves the offset, and the low 4 bits carry over. For example, with offset 0 and
            // target 45, the velocity is 180, the offset moves 11 and the fraction keeps 4, so
            // each frame covers about a quarter of the remaining gap.
            this.scrollVelocity = this.targetScrollOffset - this.scrollOffset << 2;
            this.scrollFraction += this.scrollVelocity;
            this.scrollOffset += this.scrollFraction >> 4;
            this.scrollFraction &= 15;
            // Only the lower bound is clamped here, because handleInput already caps
            // targetScrollOffset at maxScrollOffset.
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
        }

        int index;
        int y = 35;

        for (index = 0; index < this.lines.size(); index++) {
            // Each row's x is posX plus half its own width plus 1, drawn with anchor value 20. Its
            // y steps 15 px from 35, minus the current scroll offset.
            TextRenderer.drawString(graphics, this.lines.elementAt(index).toString(),
                (this.posX + TextRenderer.stringWidth(this.lines.elementAt(index).toString()) / 2) + 1, y - this.scrollOffset, 20);
            y += 15;
        }

        TextRenderer.drawString(graphics, this.remainder, (this.posX + TextRenderer.stringWidth(this.remainder) / 2) + 1, y - this.scrollOffset, 20);
    }

    public final void handleInput(boolean[] keys, boolean[] keyStates, int[] pointerData) {
        // keys[12] is cleared before super.handleInput sees it, while keys[13] is left set for the
        // base handling.
        if (keys[13]) {
            this.targetScrollOffset += 45;
            if (this.targetScrollOffset > this.maxScrollOffset) {
                this.targetScrollOffset = this.maxScrollOffset;
            }
        } else if (keys[12]) {
            keys[12] = false;
            this.targetScrollOffset -= 45;
            if (this.targetScrollOffset < 0) {
                this.targetScrollOffset = 0;
            }
        }

        super.handleInput(keys, keyStates, pointerData);
        this.animatePosition();
    }

    public final void onPointerPressed(int x, int y) {
        // When a tap changes the selection in either direction, targetY recentres on the new item;
        // an unchanged index leaves targetY as is. For example, an item at y 200 with height 20
        // and halfHeight 160 gives targetY 50.
        int previousIndex = this.selectedIndex;
        super.onPointerPressed(x, y);
        MenuItem item;
        if (previousIndex > this.selectedIndex) {
            item = (MenuItem) this.items.elementAt(this.selectedIndex);
            this.targetY = item.y + item.getHeight() / 2 - (GameCanvas.halfHeight);
        } else if (previousIndex < this.selectedIndex) {
            item = (MenuItem) this.items.elementAt(this.selectedIndex);
            this.targetY = item.y + item.getHeight() / 2 - (GameCanvas.halfHeight);
        }

    }

    public final void resetTranslate(Graphics graphics) {
        // Undoes any existing translation first, so the result is an absolute translate of (-posX,
        // -posY) whatever earlier painting left.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.posX, -this.posY);
    }
}
