/*
 * Implements a vertical list of string rows drawn inside a rounded frame, with keyboard selection
 * and eased scrolling. Adding, inserting or removing rows goes through updateLayout, which
 * recomputes the scroll limit. handleKey moves selectedIndex and sets targetY, refresh moves
 * scrollY a quarter of the way toward targetY on each call, and paint draws using scrollY.
 * Optional subLines add extra text lines under each row, and their count widens the row pitch.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ListPanel extends MenuItem {
   public int targetY;
   /**
    * velocityX and velocityY are scaled distances to the target, and fracX and fracY carry the
    * sixteenths that have not yet become whole pixels.
    */
   private int velocityX;
   private int velocityY;
   private int fracX;
   private int fracY;
   private int scrollX;
   public int scrollY;
   private int maxScrollY;
   public Action selectAction = null;
   public Vector items;
   /**
    * Each element is a String[] of extra lines for the row at the same index. The length of the
    * first element sets the extra height used for every row.
    */
   private Vector subLines = new Vector();
   public int selectedIndex = 0;
   public boolean highlighted = false;
   private int subLineHeight = 0;

   // Only the y position is taken from the arguments; the other bounds are fixed.
   public ListPanel(int x, int y, int width, int height, int flags) {
      super.x = 1;
      super.y = y;
      super.width = 0;
      super.height = 80;
      this.items = new Vector();
   }

   public final void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
   }

   /**
    * Recomputes the maximum scroll from 20 pixels per row plus 30 per subLines entry, minus the
    * panel height. For example, 6 rows with no sublines and height 80 give 120 - 80 = 40. A list
    * that fits gives 0.
    */
   private void updateLayout() {
      if (this.subLines.size() > 0) {
         this.subLineHeight = ((String[])this.subLines.elementAt(0)).length * 15;
      }

      this.maxScrollY = this.items.size() * 20 + this.subLines.size() * 30 - super.height;
      if (this.maxScrollY < 0) {
         this.maxScrollY = 0;
      }

   }

   /**
    * A focused list takes the keys itself (moving and choosing a row); the soft keys still reach the screen.
    */
   public final void onFocus() {
      deactivate();
   }

   public final boolean handleKey(int keyCode) {
      // When enabled is set, every key returns true without moving the selection.
      if (super.enabled) {
         return true;
      } else if (keyCode == 13) {
         // next item
         ++this.selectedIndex;
         // At the last row the index is clamped back and true is returned, so that key press
         // leaves targetY unchanged.
         if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
            return true;
         } else {
            // Aims to centre the new row: row index times the row pitch, minus half the height.
            // With index 3, no sublines and height 80 this gives 60 - 40 = 20. A negative result
            // is later clamped to 0 by refresh.
            this.targetY = this.selectedIndex * (this.subLineHeight + 20) - super.height / 2;
            return false;
         }
      } else if (keyCode == 12) {
         // previous item
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
            return true;
         } else {
            this.targetY = this.selectedIndex * (20 + this.subLineHeight) - super.height / 2;
            return false;
         }
      } else if (keyCode == 16) {
         // activate the selected item
         try {
            if (this.items.size() > 0 && this.selectedIndex >= 0) {
               if (this.selectAction == null) {
                  GameClient.getInstance().selectScreen((BaseScreen)this.items.elementAt(this.selectedIndex));
               } else {
                  this.selectAction.execute();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return false;
      } else {
         return true;
      }
   }

   public final void paint(Graphics g) {
      // Resets any existing translation, then shifts by the scroll offset. Adding scrollY back in
      // the clip keeps the visible window fixed on screen while the rows move under it.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.scrollX, -this.scrollY);
      g.setClip(super.x, super.y + this.scrollY, super.width, super.height);
      if (this.highlighted) {
         g.setColor(13107);
         g.fillRoundRect(super.x, super.y + this.scrollY, super.width, super.height, 9, 9);
      }

      if (this.items != null && this.items.size() > 0) {
         g.setColor(255);
         if (!this.items.isEmpty()) {
            g.setColor(0);
            // The selected row is marked with a filled and outlined box placed at the row pitch
            // (20 plus subLineHeight) times selectedIndex.
            g.fillRoundRect(super.x + 1, super.y + (20 + this.subLineHeight) * this.selectedIndex + 2, super.width - 2, TextRenderer.lineHeight + 2 + this.subLineHeight, 9, 9);
            g.setColor(16747520);
            g.drawRoundRect(super.x + 1, super.y + (20 + this.subLineHeight) * this.selectedIndex + 2, super.width - 2, TextRenderer.lineHeight + 2 + this.subLineHeight, 9, 9);
            g.setColor(0);

            for(int index = 0; index < this.items.size(); ++index) {
               int rowY = super.y + index * 20 + 1;
               // Rows that are well outside the visible window, with a margin of about 20 pixels
               // above and 30 below, are skipped.
               if (rowY + FontUtil.fontHeight() + this.subLineHeight * index >= this.scrollY + super.y - 20 && rowY + FontUtil.fontHeight() <= super.y + this.scrollY + super.height + 30) {
                  TextRenderer.drawString(g, this.getItem(index), super.x + 5, rowY + this.subLineHeight * index, 0);
                  if (this.subLines.size() > 0) {
                     String[] lines = (String[])this.subLines.elementAt(index);

                     for(int line = 1; line <= lines.length; ++line) {
                        TextRenderer.drawString(g, lines[line - 1], super.x + 15, rowY + index * this.subLineHeight + line * 15 + 1, 0);
                     }
                  }
               }
            }
         }
      }

      g.setColor(16747520);
      g.drawRoundRect(super.x, super.y + this.scrollY, super.width - 1, super.height - 1, 9, 9);
      // Resets the translation and clip to the parent screen's offsets, so painting after this
      // list uses the parent's coordinates again.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-super.parent.posX, -super.parent.posY);
      g.setClip(super.parent.posX, super.parent.posY, GameCanvas.screenWidth, GameCanvas.screenHeight + 4);
   }

   public final void removeItem(String item) {
      if (this.items.size() > 0) {
         this.items.removeElement(item);
      }

      // Any removal resets the selection to the first row, even when the string was not present.
      this.selectedIndex = 0;
      this.updateLayout();
   }

   public final void insertItem(String item) {
      if (this.items == null) {
         this.items = new Vector();
      }

      // Inserting at the front does not change selectedIndex, so the highlight stays on the same
      // position, which now holds a different row.
      this.items.insertElementAt(item, 0);
      this.updateLayout();
   }

   public final void addItem(String item) {
      if (this.items == null) {
         this.items = new Vector();
      }

      this.items.addElement(item);
      this.updateLayout();
   }

   /**
    * Returns "" for an empty list. On a non-empty list, an index out of range makes
    * Vector.elementAt throw.
    */
   public final String getItem(int index) {
      String item = "";
      if (this.items.size() > 0) {
         item = (String)this.items.elementAt(index);
      }

      return item;
   }

   public final void refresh() {
      // Eases the scroll in 4-bit fixed point: the distance times 4 is added to the fraction, and
      // its value divided by 16 moves the scroll, so each call covers about a quarter of the
      // distance. For example, from 0 to 20 the first call moves 5 pixels and the next moves 3,
      // keeping 12 sixteenths.
      if (this.scrollX != 0 || this.scrollY != this.targetY) {
         this.velocityX = 0 - this.scrollX << 2;
         this.velocityY = this.targetY - this.scrollY << 2;
         this.fracX += this.velocityX;
         this.scrollX += this.fracX >> 4;
         this.fracX &= 15;
         this.fracY += this.velocityY;
         this.scrollY += this.fracY >> 4;
         this.fracY &= 15;
         // These two checks hold scrollX at 0, so only vertical scrolling takes effect.
         if (this.scrollX < 0) {
            this.scrollX = 0;
         }

         if (this.scrollX > 0) {
            this.scrollX = 0;
         }

         if (this.scrollY < 0) {
            this.scrollY = 0;
         }

         if (this.scrollY > this.maxScrollY) {
            this.scrollY = this.maxScrollY;
         }

      }
   }

   public final void paintBorder(Graphics g) {
   }
}
