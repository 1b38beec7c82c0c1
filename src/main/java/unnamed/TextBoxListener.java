package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.MMidlet;

final class TextBoxListener implements CommandListener {
    TextBoxListener(DialogBox dialogBox, TextBox box) {
        this.dialog = dialogBox;
        this.box = box;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Only the OK label applies the text; any other command just closes. In a password field
        // (constraints 2) the input is reset right after it is applied.
        if (command.getLabel().equals(Labels.getOk())) {
            this.dialog.applyInput(this.box.getString());
            if (DialogBox.getConstraints(this.dialog) == 2) {
                DialogBox.resetInput(this.dialog);
            }
        }

        this.dialog.close();
        // Every command returns to the game canvas and restores full-screen mode.
        Display.getDisplay(MMidlet.getInstance()).setCurrent(MMidlet.canvas);
        MMidlet.canvas.setFullScreenMode(true);
    }

    private final DialogBox dialog;
    private final TextBox box;
}
