/*
 * Static popup panel. show stores the items and sizes the panel, and paint draws it as a rounded
 * box near the bottom of the current screen, so show must run before paint. The static block loads
 * the frame and cursor images once; load failures are swallowed, leaving them null. paintFooter
 * draws the room and table labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class PopupMenu {
   private static String[] items;
   private static boolean isListMode;
   private static int selectedIndex;
   private static int topY;
   private static int popupWidth;
   private static int popupHeight;
   private static Image frameImage;
   public static boolean cursorVisible;
   private static SpriteAnimation cursorSprite;
   private static Image cursorImage;
   private static boolean blinkState = false;

   public static void show(String[] items, boolean flag, int value) {
      PopupMenu.items = items;
      selectedIndex = 0;
      isListMode = true;
      popupWidth = GameCanvas.screenWidth;
      if(items.length > 2) {
         // Three or more items take lineHeight + 15 each, and fewer get two lines plus 10. With
         // lineHeight 14, 3 items give 87 and 2 items give 38.
         popupHeight = items.length * (TextRenderer.lineHeight + 15);
      } else {
         popupHeight = (TextRenderer.lineHeight << 1) + 10;
      }

      // The bottom edge sits 22 pixels above the screen bottom: height 320 with popupHeight 87
      // gives topY 211.
      topY = GameCanvas.screenHeight - 22 - popupHeight;
   }

   public static void paint(Graphics g) {
      g.setColor(Colors.panelColor);
      // Offsetting by the current screen's posX and posY cancels the shift of screens that
      // translate by their negative scroll offset when painting.
      g.fillRoundRect(GameClient.currentScreen.posX, GameClient.currentScreen.posY + topY - 2, popupWidth - 1, popupHeight, 15, 15);
      g.setColor(Colors.borderColor);
      g.drawRoundRect(GameClient.currentScreen.posX, GameClient.currentScreen.posY + topY - 2, popupWidth - 1, popupHeight, 15, 15);
      if(isListMode) {
         GameCanvas.getInstance();
         GameCanvas.drawTextBlock(g, items, GameClient.currentScreen.posX, GameClient.currentScreen.posY + topY, popupWidth, popupHeight);
      } else {
         GameCanvas.getInstance();
         GameCanvas.drawCenteredText(g, items, GameClient.currentScreen.posX, GameClient.currentScreen.posY + topY, popupWidth, popupHeight);
      }

      if(cursorVisible) {
         // Centres the 16-pixel cursor frame vertically in the panel.
         cursorSprite.drawNextFrame(GameClient.currentScreen.posX, GameClient.currentScreen.posY + topY + (popupHeight - 16) / 2, 3, g);
      }

   }

   public static void paintFooter(Graphics g) {
      // blinkState flips on every fourth value of GameClient.frameCounter.
      if(GameClient.frameCounter % 4 == 0) {
         blinkState = !blinkState;
      }

      TextRenderer.drawText(g, GameClient.roomLabel, GameCanvas.halfWidth, GameCanvas.screenHeight - 114, 2);
      TextRenderer.drawText(g, PagedItemMenu.tableLabel, GameCanvas.halfWidth, GameCanvas.screenHeight - 94, 2);
   }

   static {
      try {
         if(frameImage == null) {
            frameImage = ImageLoader.loadImage(28);
         }

         if(cursorImage == null) {
            cursorImage = ImageLoader.loadImage(46);
            cursorSprite = new SpriteAnimation(cursorImage, 16, 16);
         }
      } catch (Exception e) {
      }

   }
}
