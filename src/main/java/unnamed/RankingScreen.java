/*
 * Shows a scrolling list of RankedPlayer rows on a BaseScreen. setItems installs the Vector,
 * resets the selection, sets the scroll limit through onOpen and binds both commands. paint draws
 * the highlight and the rows, slides names too wide for the screen back and forth, and in viewMode
 * lays a details panel over the list. The key and pointer handlers move selectedIndex11 and set
 * targetY; handleInput then calls animatePosition, and paint reads posY to scroll.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * List screen of RankedPlayer rows, each 65 px tall starting at y 35. Only the first visibleCount
 * entries are ever painted or selectable.
 */
public final class RankingScreen extends BaseScreen {
  /**
   * The handlers keep this between 0 and min(visibleCount, items4.size()) - 1.
   */
  int selectedIndex11 = 0;
  public boolean viewMode = false;
  private String actionLabel;
  private int scrollOffset2 = 0;
  private int visibleCount = 20;
  public Vector items4 = new Vector();
  public BaseScreen parentScreen;
  public RankingScreen() {
    statusText = "TOP";
  }

  public final void clear() {
    items4.removeAllElements();
    // A list opened again starts as a list, not in the details of a player of the old one.
    viewMode = false;
    posX = 0;
    targetX = 0;
    posY = 0;
    targetY = 0;
    scrollOffset2 = 0;
  }

  /**
   * The left label depends on viewMode when this is called: it is empty in view mode and "Xem"
   * otherwise.
   */
  public final void setItems(Vector items) {
    selectedIndex11 = 0;
    items4 = items;
    onOpen();
    if (viewMode) {
      actionLabel = "";
    } else {
      actionLabel = "Xem";
    }
    rightCommand = new Command2("Trở lại", new MenuLoadAction(this));
    leftCommand = new Command2(actionLabel, new SendAction(this));
  }

  public final void onOpen() {
    // Scroll limit over every item, not just the visible ones. With 10 items, a 320 px screen and
    // cellSize 20, it is 650 - 320 + 40 + 15 = 385.
    maxY = items4.size() * 65 - GameCanvas.screenHeight
        + (GameClient.cellSize << 1) + 15;
    if (maxY < 0) {
      maxY = 0;
    }
    posY = 0;
  }

  public final void paint(Graphics graphics) {
    graphics.setClip(0, 30, GameCanvas.screenWidth,
        GameCanvas.screenHeight - GameClient.cellSize - 30 - 5);
    // MIDP translate adds to the current origin, so the origin goes back to 0,0 before the scroll
    // offset is applied.
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.translate(-posX, -posY);
    int y = 35;
    // count is min(visibleCount, items4.size()); the "0 +" changes nothing.
    int count = 0 + visibleCount > items4.size() ? items4.size()
        : (0 + visibleCount);
    if (items4.size() > 0) {
      graphics.setColor(0x2F8788);
      graphics.drawRect(-1, 35 + selectedIndex11 * 65 - 1,
          GameCanvas.screenWidth + 2, 65);
      graphics.setColor(15143);
      graphics.drawRect(1, 35 + selectedIndex11 * 65, GameCanvas.screenWidth - 4, 63);
      graphics.fillRect(1, 35 + selectedIndex11 * 65,
          GameCanvas.screenWidth - 4, 63);
      graphics.setColor(0);
      graphics.drawLine(1, 35 + selectedIndex11 * 65, GameCanvas.screenWidth - 4, 35 + selectedIndex11 * 65);
    }
    for (int index = 0; index < count; index++) {
      RankedPlayer playerInfo2 = (RankedPlayer) items4
          .elementAt(index);
      graphics.drawRegion(GameCanvas.avatarImage, 0, playerInfo2.level
          * GameCanvas.avatarScale, GameCanvas.avatarImage.getWidth(),
          GameCanvas.avatarScale, 0, 2, y + 32, 6);
      TextRenderer.drawText(graphics, playerInfo2.account,
          GameCanvas.avatarImage.getWidth() + 7, y + 2, 0);
      TextRenderer.drawLabel(
          graphics,
          title.indexOf("Đại gia") != -1 ? (playerInfo2.money + " win")
              : ("xp: " + playerInfo2.money),
          GameCanvas.avatarImage.getWidth() + 7, y + 22, 0);
      // Marquee for long names: slot is the step (-1 at first) and score the accumulated offset,
      // and the step flips at -iOutSide or at 0. With a 300 px name on a 240 px screen, iOutSide
      // is 80, so score runs -1..-80, back up to 0, and repeats.
      int iLengthText = TextRenderer.textWidth(playerInfo2.fullName);
      if (GameCanvas.screenWidth < iLengthText) {
        int iOutSide = iLengthText - GameCanvas.screenWidth + 20;
        if (playerInfo2.slot == 0)
          playerInfo2.slot = -1;
        playerInfo2.score += playerInfo2.slot;
        if (playerInfo2.score <= -iOutSide || playerInfo2.score == 0)
          playerInfo2.slot = -playerInfo2.slot;
      } else {
        playerInfo2.score = 0;
        playerInfo2.slot = 0;
      }

      // Only the selected row keeps a moving offset; every other row is drawn from its start.
      if (selectedIndex11 != index) {
        playerInfo2.score = 0;
        playerInfo2.slot = 0;
      }
      TextRenderer.drawScrolling(graphics, playerInfo2.fullName, GameCanvas.avatarImage.getWidth()
          + 7 + playerInfo2.score, y + 45, 0);
      // Frame 0 of the icon strip is used when online is 1, and the frame at y 17 otherwise;
      // anchor 24 is TOP | RIGHT, against the right edge.
      if (playerInfo2.online == 1) {
        graphics.drawRegion(FriendListScreen.onlineIcons, 0, 0, 17, 17, 0, GameCanvas.screenWidth - 2,
            y + 5, 24);
      } else {
        graphics.drawRegion(FriendListScreen.onlineIcons, 0, 17, 17, 17, 0, GameCanvas.screenWidth - 2,
            y + 5, 24);
      }
      y += 65;
    }
    // The graphics are shifted by -posY, so adding posY holds the panel 30 px below the screen top
    // whatever the scroll.
    int locY = posY + 30;
    if (viewMode) {
      graphics.setColor(0x6666);
      graphics.fillRect(0, locY, GameCanvas.screenWidth,
          GameCanvas.screenHeight - (ScreenLayout.topBarHeight << 1));
      RankedPlayer playerInfo2 = (RankedPlayer) items4
          .elementAt(selectedIndex11);
      // This advances the selected row's marquee once more and passes its offset to
      // paintPlayerInfo.
      int iLengthText = TextRenderer.textWidth(playerInfo2.fullName);
      if (GameCanvas.screenWidth < iLengthText) {
        int iOutSide = iLengthText - GameCanvas.screenWidth + 20;
        if (playerInfo2.slot == 0)
          playerInfo2.slot = -1;
        playerInfo2.score += playerInfo2.slot;
        if (playerInfo2.score <= -iOutSide || playerInfo2.score == 0)
          playerInfo2.slot = -playerInfo2.slot;
      } else {
        playerInfo2.score = 0;
        playerInfo2.slot = 0;
      }
      paintPlayerInfo(graphics, GameClient.playerInfo, 3,
          locY + 1, playerInfo2.score);
    }

    // The full-screen clip is restored so super.paint can draw outside the list area.
    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    super.paint(graphics);
  }

  public final void handleInput(boolean[] commandsState, boolean[] commandsState2, int[] iA) {
    if (!popupOpen && !dialogOpen) {
      // Each key flag is cleared once handled, so one press moves the list only one step.
      if (commandsState[13]) {
        commandsState[13] = false;
        if (viewMode) {
          targetScrollOffset += 10;
          if (targetScrollOffset > maxScrollOffset) {
            targetScrollOffset = maxScrollOffset;
          }
          if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
          }
        } else {
          selectedIndex11++;
          if (selectedIndex11 >= (0 + visibleCount > items4.size() ? items4
              .size() : visibleCount)) {
            selectedIndex11 = 0;
          }
          // Centres the selected row. With index 5, screenHeight 320 and cellSize 20, it gives 325
          // - (280 + 10) / 2 = 180; negative results are clamped to 0.
          targetY = selectedIndex11
              * 65
              - ((GameCanvas.screenHeight - (GameClient.cellSize << 1)) + 10) / 2;
          if (targetY < 0) {
            targetY = 0;
          }
        }
      }
      if (commandsState[12]) {
        commandsState[12] = false;
        if (viewMode) {
          targetScrollOffset -= 10;
          if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
          }
        } else {
          // On an empty list the index is left alone, since wrapping would give -1.
          if (items4.size() > 0) {
            selectedIndex11--;
            if (selectedIndex11 < 0) {
              selectedIndex11 = 0
                  + visibleCount > items4.size() ? items4.size() - 1
                  : visibleCount - 1;
            }
          }
          targetY = selectedIndex11
              * 65
              - ((GameCanvas.screenHeight - (GameClient.cellSize << 1)) + 10) / 2;
          if (targetY < 0) {
            targetY = 0;
          }
        }
      }
    }
    // The base class gets the input even while a popup or dialog is open.
    super.handleInput(commandsState, commandsState2, iA);
    animatePosition();
  }

  public final void onPointerPressed(int x, int y) {
    super.onPointerPressed(x, y);
    if (!dialogOpen) {
      if (!popupOpen) {
        if (y >= 35
            && y < GameCanvas.screenHeight
            - ScreenLayout.topBarHeight - 2) {
          // Row under the tap. With y 150 and posY 100, (150 + 100 - 35) / 65 = 3; the result is
          // capped at the last visible index.
          selectedIndex11 = (y + posY - 35) / 65;
          if (selectedIndex11 >= (0 + visibleCount > items4.size() ? items4
              .size() - 1 : visibleCount - 1)) {
            selectedIndex11 = 0 + visibleCount > items4.size() ? items4
                .size() - 1 : visibleCount - 1;
          }
          targetY = selectedIndex11
              * 65
              - ((GameCanvas.screenHeight - (GameClient.cellSize << 1)) + 10) / 2;
        }
      }
    }
  }
}
