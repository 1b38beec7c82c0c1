/*
 * Paints a scrolling list of the friends held in the static friends Vector, one row per entry with
 * a pitch of 20 + avatarScale pixels, showing avatar, name, amount, status text and a 17x17 status
 * icon. The constructor sets the three soft keys, pauses the client and calls onOpen to compute
 * the scroll limit. handleInput moves selectedIndex5 with wrap-around, or scrolls the detail panel
 * when expanded, sets targetY to bring the selection near mid-screen, then hands over to the base
 * class and animatePosition. A pointer press maps its y to a row. Status text wider than the
 * screen slides back and forth, using each item's score as the x offset and index as the step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FriendListScreen extends BaseScreen
{
	public FriendListScreen(Vector vector)
	{
		super();
		title = "Bạn bè"; 
		statusText = "Bạn bè";
		// Assigned before onOpen, which sizes the scroll range from this list.
		friends = vector;
		GameClient.paused = true;
		leftCommand = new Command2("Menu", new PlayerMenuAction(this));
		centerCommand = new Command2("Chat", new OpenChatAction(this));
		rightCommand = new Command2(Labels.getClose(), new BackAction(this));
		onOpen();
	}

	public void onOpen() 
	{
		posY = 0;
		targetY = 0;
		// Full list height minus the screen plus a 60 pixel margin: 5 friends, avatarScale 30 and
		// a 320 high screen give 5*50-320+60 = -10, clamped to 0 so a short list does not scroll.
		maxY = (friends.size() * (20 + main.GameCanvas.avatarScale)) - main.GameCanvas.screenHeight + 60;
		if (maxY < 0)
			maxY = 0;
	}
	
	public void paintOverlay(Graphics g2d) 
	{
		// An empty list draws only the placeholder line and no rows.
		if (friends.size() <= 0)
		{
			TextRenderer.drawText(g2d, "Chưa có bạn", main.GameCanvas.halfWidth, 31, 2);
		}else
		{
			for (int i = 0; i < friends.size(); i++)
			{
				PacketIo playerItem = ((PacketIo)friends.elementAt(i));
				// Scroll status text that is wider than the screen back and forth
				int textWidth = TextRenderer.textWidth(playerItem.title);
				if (main.GameCanvas.screenWidth < textWidth)
				{
					// index is the step and score the offset: a zero step starts at -1, so score
					// runs 0, -1, -2 down to -max, flips to +1 and climbs back to 0, where it
					// flips again. Text 300 wide on a 240 screen gives max = 80. Each paint moves
					// it one step.
					int max = textWidth - main.GameCanvas.screenWidth + 20;
					if (playerItem.index == 0)
					{
						playerItem.index = -1;
					}
					playerItem.score += playerItem.index;
					if (playerItem.score <= -(max) || playerItem.score == 0)
					{
						playerItem.index =- playerItem.index; 
					}
				}else
				{
					// Text that fits gets no offset and no motion.
					playerItem.score = 0;
					playerItem.index = 0;
				}

				// The selected row gets a two-colour frame, a filled background and a black top
				// line, all placed with the same row pitch from y 31.
				if (i == selectedIndex5) 
				{
					g2d.setColor(0x2F8788);
					g2d.drawRect(-1, (selectedIndex5 * (20 + main.GameCanvas.avatarScale)) - 2 + 31 + 1, main.GameCanvas.screenWidth + 2, 20 + main.GameCanvas.avatarScale);
					g2d.setColor(0x3B27);
					g2d.drawRect(1, (selectedIndex5 * (20 + main.GameCanvas.avatarScale)) - 2 + 31 + 2, main.GameCanvas.screenWidth - 4, 18 + main.GameCanvas.avatarScale);
					g2d.fillRect(1, (selectedIndex5 * (20 + main.GameCanvas.avatarScale)) - 2 + 31 + 2, main.GameCanvas.screenWidth - 4, 18 + main.GameCanvas.avatarScale);
					g2d.setColor(0x000000);
					g2d.drawLine(1, (selectedIndex5 * (20 + main.GameCanvas.avatarScale)) - 2 + 31 + 2, main.GameCanvas.screenWidth - 2, (selectedIndex5 * (20 + main.GameCanvas.avatarScale)) - 2 + 31 + 2);
				}
				// Only rows near the visible window from posY to posY + screenHeight are drawn, so
				// rows scrolled off the screen cost no image or text calls.
				if ((i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2 + 30 >= 31 + posY - 30 && (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2 <  posY + main.GameCanvas.screenHeight - 20)
				{
					// playerItem.level picks the avatar strip row, each avatarScale pixels high.
					g2d.drawRegion(main.GameCanvas.avatarImage, 0, playerItem.level * main.GameCanvas.avatarScale, main.GameCanvas.avatarImage.getWidth(),main.GameCanvas.avatarScale, 0, 5, 39 + (i * (20 + main.GameCanvas.avatarScale)), 20);
					TextRenderer.drawText(g2d, playerItem.name, main.GameCanvas.avatarImage.getWidth() + 10, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2 - 15, 0);
					TextRenderer.drawText(g2d, playerItem.amount + "", main.GameCanvas.avatarImage.getWidth() + 10, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2, 0);
					if (i == selectedIndex5) 
					{
						// Only the selected row shifts its status by the scroll offset, and a
						// blank status shows a placeholder text.
						TextRenderer.drawTextAligned(g2d,playerItem.title.trim().equals("") ? "Chưa đặt Status" : playerItem.title, main.GameCanvas.avatarImage.getWidth() + 10 + playerItem.score, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2 + 20, 0);
					}else
					{
						TextRenderer.drawTextAligned(g2d,playerItem.title.trim().equals("") ? "Chưa đặt Status" : playerItem.title, main.GameCanvas.avatarImage.getWidth() + 10, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2 + 20, 0);
					}


					// type 1 uses the upper 17x17 icon cell and any other value the cell below it;
					// anchor 24 is TOP|RIGHT, so the icon ends 10 pixels from the right edge.
					if (playerItem.type == 1)
					{
						g2d.drawRegion(onlineIcons, 0, 0, 17, 17, 0, main.GameCanvas.screenWidth - 10, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2, 24);
					}else
					{
						g2d.drawRegion(onlineIcons, 0, 17, 17, 17, 0, main.GameCanvas.screenWidth - 10, 31 + (i * (20 + main.GameCanvas.avatarScale)) + main.GameCanvas.avatarScale / 2, 24);
					}
				}
			}
		}

		int y = 30 + posY;

		// The detail panel covers the list from y downward. The selected friend's status offset is
		// stepped again here, so while expanded it moves two steps per frame, and that offset goes
		// to paintPlayerInfo.
		if(expanded)
		{
			g2d.setColor(0x6666);
			g2d.fillRect(0, y, main.GameCanvas.screenWidth - 1, main.GameCanvas.screenHeight - (ScreenLayout.topBarHeight <<1));
			PacketIo selectedItem = (PacketIo)friends.elementAt(selectedIndex5);
			int selectedWidth = TextRenderer.textWidth(selectedItem.title);
			if (main.GameCanvas.screenWidth < selectedWidth)
			{
				int max = selectedWidth - main.GameCanvas.screenWidth + 20;
				if (selectedItem.index == 0)
				{
					selectedItem.index = -1;
				}
				selectedItem.score += selectedItem.index;
				if (selectedItem.score <= -(max) || selectedItem.score == 0)
				{
					selectedItem.index =- selectedItem.index;
				}
			}else
			{
				selectedItem.score = 0;
				selectedItem.index = 0;
			}
			paintPlayerInfo(g2d, GameClient.playerInfo, 3 , y + 1, selectedItem.score);
		}

		// Tiles the header image every 10 pixels at posY with TOP|LEFT (20), then adds one copy at
		// each edge, the right one anchored TOP|RIGHT (24) so it ends at screenWidth.
		for (int i = 0; i < main.GameCanvas.screenWidth / 10 + 1; i++)
		{
			g2d.drawImage(bubbleImage, i * 10, posY, 20);
		}
		g2d.drawImage(bubbleImage, 0, posY, 20);
		g2d.drawImage(bubbleImage, main.GameCanvas.screenWidth, posY, 24);

		TextPainter.drawText(g2d, "Bạn bè", (main.GameCanvas.halfWidth - TextRenderer.textWidth("Bạn bè")/2),  posY + 15, Colors.titleText, Colors.titleShadow, 2);

	}

	public void paintBubble(Graphics g2d) 
	{
	}


	public void handleInput(boolean dpad_l[],boolean dpad_p[],int gameaction_xy[])
	{
		if (!dialogOpen && !popupOpen)
		{
			// Entries 2 and 12 move up and 8 and 13 move down; they are cleared once read so a
			// single press acts once.
			if(dpad_l[2] || dpad_l[12])
			{
				dpad_l[2] = dpad_l[12] = false;
				{
					if (expanded) 
					{
						// While expanded, up and down scroll the detail panel 10 pixels at a time
						// instead of moving the selection.
						targetScrollOffset -= 10;
						if(targetScrollOffset < 0)
							targetScrollOffset = 0;
					}else
					{
						selectedIndex5--;
						if(selectedIndex5 < 0)
							selectedIndex5 = friends.size() - 1;
						// Aims the selected row near mid-screen: row 3, avatarScale 30,
						// topBarHeight 25 and halfHeight 160 give 3*50+25+5-160 = 20.
						targetY = selectedIndex5 * (20 + main.GameCanvas.avatarScale) + ScreenLayout.topBarHeight + 5 - main.GameCanvas.halfHeight;
					}
				}
			}else if(dpad_l[8] || dpad_l[13])
			{
				dpad_l[8] = dpad_l[13] = false;		
				{
					if (expanded) 
					{
						targetScrollOffset += 10;
						// targetScrollOffset stays within 0..maxScrollOffset + 20, and the lower check also covers
						// a negative maxScrollOffset.
						if( targetScrollOffset > (maxScrollOffset + 20) )
							targetScrollOffset = maxScrollOffset + 20;
						if(targetScrollOffset < 0)
							targetScrollOffset = 0;
					}else
					{
						selectedIndex5++;
						if(selectedIndex5 >= friends.size())
							selectedIndex5 = 0;
						targetY = selectedIndex5 * (20 + main.GameCanvas.avatarScale) + ScreenLayout.topBarHeight + 5 - main.GameCanvas.halfHeight;
					}
				}
			}
		}
		// The base handling and animatePosition run on every call, even while a dialog or popup
		// blocks list navigation.
		super.handleInput(dpad_l, dpad_p, gameaction_xy);
			
		animatePosition();
	}

	public void onPointerPressed(int x, int y) 
	{
		super.onPointerPressed(x, y);
		
		if (!dialogOpen) 
		{
			if (!popupOpen) {
				// Taps between y 40 and the bottom bar pick the row under the finger: posY 100,
				// avatarScale 30 and a tap at 140 give (140+100-40)/50 = 4. A row past the end
				// falls back to 0.
				if ((y >= 40)
						&& (y < main.GameCanvas.screenHeight - ScreenLayout.topBarHeight - 2)) {
					selectedIndex5 = (y + posY - 40)
							/ (20 + main.GameCanvas.avatarScale);
					if (selectedIndex5 >= friends.size()) {
						selectedIndex5 = 0;
					}
					targetY = selectedIndex5
							* (20 + main.GameCanvas.avatarScale)
							+ ScreenLayout.topBarHeight + 5
							- main.GameCanvas.halfHeight;
				}
			}
		}
		
	}
	
	/**
	 * Static, so each new FriendListScreen replaces the list that all instances read.
	 */
	public static Vector friends;
	public int selectedIndex5 = 0;
	/**
	 * Two 17x17 cells stacked vertically, loaded once by the static block below.
	 */
	static Image onlineIcons; 
	/**
	 * When true, the detail panel is painted and up/down scroll it instead of the list.
	 */
	public boolean expanded = false; 
	static {
		try {
		// A load failure is swallowed, leaving onlineIcons null.
		if (onlineIcons == null) {
			onlineIcons = ImageLoader.load(41);
		}
		}
		catch (Exception e) {
		}
	}
}
