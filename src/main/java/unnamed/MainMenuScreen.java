/*
 * Main menu laid out as a grid of nine labelled icons under a header image, with one selected cell
 * moved by keys or taps and a vertical scroll target in targetY. The constructor sizes the grid
 * from the screen width, loads the shared static images and calls onOpen to compute the scroll
 * limit. handleInput and onPointerPressed keep selectedRow, selectedColumn and selectedIndex
 * consistent with each other. executeSelection acts on selectedIndex by switching screens, sending
 * requests or opening popups, while paintContent draws each cell from one of two sprite strips.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class MainMenuScreen extends BaseScreen {
   /**
    * Labels for the grid cells in selection-index order; the cases in executeSelection follow the
    * same order.
    */
   private static String[] menuItems;
   /**
    * Vertical sprite strip holding one 44x44 icon per menu index, used for unselected cells.
    */
   private static Image itemNormalImage;
   private static Image itemSelectedImage;
   public static Image pendingImage;
   /**
    * Loaded at most once and shared by all instances; its height offsets both the drawn grid and
    * the tap hit-test.
    */
   private static Image headerImage;
   /**
    * Grid width in cells, recomputed from the screen width in the constructor.
    */
   private int columns;
   private int rows;
   private int selectedColumn;
   private int selectedRow;
   /**
    * Linear cell index, selectedRow * columns + selectedColumn, kept no larger than
    * menuItems.length - 1.
    */
   private int selectedIndex;

   public final void onOpen() {
      // scroll limit for the icon grid below the header
      this.maxY = this.rows * 80 - GameCanvas.screenHeight + ScreenLayout.topBarHeight;
      // Adds room for the header so the last row can scroll into view; for example, a 50px header
      // adds 60.
      this.maxY += this.headerImage.getHeight() * 6 / 5;
      // When the whole grid fits on screen, the limit is clamped to zero.
      if(this.maxY < 0) {
         this.maxY = 0;
      }

      // Current and target scroll are both reset, so reopening starts at the top without
      // scrolling.
      this.targetX = 0;
      this.posX = 0;
      this.targetY = 0;
      this.posY = 0;
   }

   /**
    * Indices 0 and 6 return and the others break; any index outside 0 to 8 does nothing.
    */
   public final void executeSelection() {
      switch(this.selectedIndex) {
      case 0:
         // Setting popupOpen blocks grid navigation here. GameMenu's static selection is reset
         // before the screen stack is replaced with a new GameMenu.
         this.popupOpen = true;
         GameMenu.selectedIndex6 = 0;
         GameMenu.columnIndex = 0;
         GameMenu.rowIndex = 0;
         GameClient.instance.clearScreens();
         GameMenu gmScr = new GameMenu();
         GameClient.instance.addScreen(gmScr);
         GameClient.currentScreen = gmScr;
         return;
      case 1:
         // The request is sent after the profile screen has been entered with this screen passed
         // in.
         GameClient.profileScreen.enter(this);
         Text.sendUserCode12();
         break;
      case 2:
         Text.sendCode42(LoginScreen.savedUser);
         GameClient.currentScreen.showWaiting();
         break;
      case 3:
         // The ranking screen is cleared and becomes current with this screen as its parent before
         // the request is sent, so showWaiting applies to the ranking screen.
         GameClient.rankingScreen.clear();
         GameClient.getInstance().addScreen(GameClient.rankingScreen);
         GameClient.currentScreen = GameClient.rankingScreen;
         GameClient.rankingScreen.title = "Đại gia";
         GameClient.rankingScreen.parentScreen = this;
         Text.sendCode37();
         GameClient.currentScreen.showWaiting();
         break;
      case 4:
         // Unlike the ranking case, the screen stack is cleared before the shop is added.
         GameClient.instance.clearScreens();
         GameClient.getInstance().addScreen(GameClient.shopScreen);
         GameClient.currentScreen = GameClient.shopScreen;
         GameClient.shopScreen.title = "Cửa hàng";
         GameClient.shopScreen.parent = this;
         Text.sendUserCode10();
         GameClient.currentScreen.showWaiting();
         break;
      case 5:
         Text.sendCode51();
         GameClient.currentScreen.showWaiting();
         break;
      case 6:
         GameClient.instance.clearScreens();
         GameClient.getInstance().addScreen(GameClient.gameScreen);
         GameClient.currentScreen = GameClient.gameScreen;
         GameClient.gameScreen.title = "Cao Thủ";
         return;
      case 7:
         // Builds a two-entry chooser: the first entry shows the SMS dialog, the second shows the
         // card top-up list.
         this.popupOpen = true;
         WinRechargeScreen smsDialog = new WinRechargeScreen();
         CardTopUpScreen cardScreen = new CardTopUpScreen();
         String[] accountItems = new String[]{"Nạp SMS", "Nạp thẻ cào"};
         Action[] accountActions = new Action[]{new ShowDialogAction(this, smsDialog), new ShowListAction(this, cardScreen)};
         Command2 accountSelect = this.createActionCommand("Chọn");
         Command2 accountCancel = this.createBackCommand("Đóng");
         this.setup(accountItems, accountActions, accountSelect, accountCancel, 2);
         // both top-up screens share the same close command
         Command2 closeCommand = new Command2(Labels.getClose(), new OpenSceneAction(this));
         smsDialog.rightCommand = closeCommand;
         cardScreen.rightCommand = closeCommand;
         break;
      case 8:
         try {
            // Asks for confirmation first: Ok runs OpenUrlAction and the second button runs
            // ClearBusyFlagAction. Any exception while building the message is swallowed.
            Command2 okCommand = new Command2("Ok", new OpenUrlAction(this));
            this.showMessage("Chương trình sẽ thoát khi bạn xem tin tức. Bạn muốn xem tin tức ?", okCommand, new Command2("Đóng", new ClearBusyFlagAction(this)), null);
         } catch (Exception e) {
            ;
         }
      }

   }

   public final void paintBubble(Graphics g) {
   }

   protected final void paintContent(Graphics g) {
      // The grid starts below the header plus a 10px gap.
      int hh = this.headerImage.getHeight() + 10;
      g.setClip(this.posX, 2, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // Drops any existing translation, then shifts by the scroll position so drawing uses content
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.posX, -this.posY);
      g.drawImage(this.headerImage, GameCanvas.halfWidth, 10, 17);
      int cx = 0;
      int cy = 0;
      // Centres columns of 44px icons spaced 58px apart. With 3 columns on a 240px screen, left =
      // 120 - 66 - 14 = 40, and the last icon ends at 156 + 44 = 200.
      int left = GameCanvas.halfWidth - this.columns * 22 - (this.columns - 1) * 7;
      int oy = ScreenLayout.topBarHeight;

      for(int i = 0; i < menuItems.length; ++i) {
         if(i != this.selectedIndex) {
            // Source y of i * 44 picks index i's icon from the strip; anchor 20 is top-left.
            g.drawRegion(itemNormalImage, 0, i * 44, 44, 44, 0, left + cx * 58, hh + oy + cy * 75, 20);
         } else {
            g.drawRegion(itemSelectedImage, 0, i * 44, 44, 44, 0, left + cx * 58, hh + oy + cy * 75, 20);
         }

         // The label is centred under its icon, 45px below the icon's top.
         TextRenderer.drawAligned(g, menuItems[i], left + cx * 58 + 21, hh + oy + cy * 75 + 45, 2);
         // Wraps to the next row after every columns items; rows are drawn 75px apart.
         ++cx;
         if(cx >= this.columns) {
            cx = 0;
            ++cy;
         }
      }

      g.setClip(this.posX, this.posY + ScreenLayout.topBarHeight + 3, GameCanvas.screenWidth, hh + GameCanvas.screenHeight + 50);
   }

   /**
    * Navigation runs only while no dialog or popup is open. Each handled key flag is cleared
    * before super.handleInput sees the array.
    */
   public final void handleInput(boolean[] currentKeys, boolean[] previousKeys, int[] pointerInput) {
      if(!this.dialogOpen && !this.popupOpen) {
         // 15: right, 14: left, 12: up, 13: down
         if(currentKeys[15]) {
            currentKeys[15] = false;
            // Right wraps within the row; a cell past the last item snaps back to the last item.
            // With 9 items and 4 columns, right from index 8 (row 2, column 0) gives 9, which is
            // clamped to 8 with the column back at 0.
            this.selectedColumn = (this.selectedColumn + 1) % this.columns;
            this.selectedIndex = this.selectedRow * this.columns + this.selectedColumn;
            if(this.selectedIndex > menuItems.length - 1) {
               this.selectedIndex = menuItems.length - 1;
               --this.selectedColumn;
            }
         } else if(currentKeys[14]) {
            // Left wraps to the last column; if that cell is empty, the selection lands on the
            // last item and the column is recomputed from it.
            currentKeys[14] = false;
            --this.selectedColumn;
            if(this.selectedColumn < 0) {
               this.selectedColumn = this.columns - 1;
            }

            this.selectedIndex = this.selectedRow * this.columns + this.selectedColumn;
            if(this.selectedIndex > menuItems.length - 1) {
               this.selectedIndex = menuItems.length - 1;
               this.selectedColumn = this.selectedIndex - this.selectedRow * this.columns;
            }
         } else if(currentKeys[12]) {
            currentKeys[12] = false;
            // Up wraps to the bottom row, stepping one row higher if that cell is empty. With 9
            // items, 4 columns and 3 rows, column 2 wraps to index 10, so the row becomes 1 and
            // the index 6.
            --this.selectedRow;
            if(this.selectedRow < 0) {
               this.selectedRow = this.rows - 1;
            }

            if(this.selectedRow * this.columns + this.selectedColumn > menuItems.length - 1) {
               this.selectedRow = this.rows - 2;
            }

            this.selectedIndex = this.selectedRow * this.columns + this.selectedColumn;
            // Puts the selected row near mid-screen. For row 2, halfHeight 160 and a 20px top bar,
            // the target is 240 - 160 + 20 = 100.
            this.targetY = (this.selectedRow + 1) * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
         } else if(currentKeys[13]) {
            currentKeys[13] = false;
            // Down wraps to row 0, and also jumps there when the next row has no item in this
            // column.
            this.selectedRow = (this.selectedRow + 1) % this.rows;
            if(this.selectedRow * this.columns + this.selectedColumn > menuItems.length - 1) {
               this.selectedRow = 0;
            }

            this.selectedIndex = this.selectedRow * this.columns + this.selectedColumn;
            this.targetY = (this.selectedRow + 1) * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
         }
      }

      super.handleInput(currentKeys, previousKeys, pointerInput);
      // Runs after the base handler on every call, even while navigation is blocked.
      this.animatePosition();
   }

   protected final void onUpdateFrame() {
   }

   public final void resetTranslate(Graphics g) {
   }

   public final void onPointerPressed(int px, int py) {
      super.onPointerPressed(px, py);
      if(!this.popupOpen && !this.dialogOpen) {
         // Top of the grid in screen coordinates: the top bar, 4px, the header and a 10px gap.
         int gt = ScreenLayout.topBarHeight + 4 + this.headerImage.getHeight() + 10;
         int gr = GameCanvas.halfWidth - this.columns * 30 + 10;
         // Taps above the grid or in the bottom bar strip leave the selection unchanged.
         if(py >= gt && py < GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2) {
            // Row and column come from the tap point; the row adds posY so it counts in scrolled
            // content with 75px rows.
            this.selectedColumn = (px - gr) / 58;
            this.selectedRow = (py + this.posY - gt) / 75;
            // A row past the last one keeps the previous selectedIndex. An index on an empty cell
            // is clamped to the last item.
            if(this.selectedRow <= this.rows - 1) {
               this.selectedIndex = this.selectedRow * this.columns + this.selectedColumn;
               if(this.selectedIndex >= menuItems.length) {
                  this.selectedIndex = menuItems.length - 1;
               }

               // Unlike key navigation, this scroll target uses selectedRow * 80 without adding
               // one row.
               this.targetY = this.selectedRow * 80 - GameCanvas.halfHeight + ScreenLayout.topBarHeight;
            }
            // The cursor follows the selection, also after a tap on an empty cell or below the grid.
            this.selectedColumn = this.selectedIndex % this.columns;
            this.selectedRow = this.selectedIndex / this.columns;
         }
      }

   }

   public MainMenuScreen() {
      MainMenuScreen mpScr;
      mpScr = this;
      // Defaults only; the real grid size is computed after the images load.
      this.columns = 3;
      this.rows = 3;
      this.selectedColumn = 0;
      this.selectedRow = 0;
      mpScr.dialogOpen = false;
      mpScr.title = "Menu";
      mpScr.statusText = "Menu";

      // The strips reload for every instance and the header loads once; a failing load is
      // swallowed and leaves that field as it was.
      try {
         itemNormalImage = ImageLoader.loadImage(29);
         itemSelectedImage = ImageLoader.loadImage(30);
         if(headerImage == null) {
            headerImage = ImageLoader.loadImage(28);
         }
      } catch (Exception e) {
         ;
      }

      int[] angles = new int[]{0, 45, 90, 135, 180, 215, 270, 315};
      // One column per 58px of width: a 240px screen gives 4 columns and therefore 3 rows for nine
      // items.
      this.columns = GameCanvas.screenWidth / 58;
      // enough rows to hold all nine items
      if(9 % this.columns == 0) {
         this.rows = 9 / this.columns;
      } else {
         this.rows = 9 / this.columns + 1;
      }

      // Soft keys: the left one runs the selection, the right one logs out, and the centre command
      // has an empty label.
      mpScr.leftCommand = new Command2(Labels.getSelect(), new RunSceneAction(mpScr));
      mpScr.rightCommand = new Command2(Labels.getExit(), new LogoutAction(mpScr));
      mpScr.centerCommand = new Command2("", new RunPendingAction(mpScr));
      // Computes maxY now that rows and the header image are known.
      mpScr.onOpen();
   }

   static {
      String[] labels = new String[]{"Chơi Game", "Cá nhân", "Bạn bè", "Đại gia", "Cửa hàng", "Hòm thư", "Cao thủ", "Nạp win", "Diễn đàn"};
      menuItems = labels;
      // headerImage starts null, so the first constructor call loads it.
      pendingImage = null;
      headerImage = null;
      int[] indices = new int[]{0, 1, 2, 3};
   }
}
