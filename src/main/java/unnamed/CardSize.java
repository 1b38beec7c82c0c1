/*
 * Draws one playing card from an index 0 to 51 using static image strips. loadImages fills the
 * strips, applySize picks the index remap and the compact layout, and drawCard turns the remapped
 * value into rank (value % 13) and suit (value / 13) before painting the background, rank glyph,
 * suit glyph and a picture. applySize must run before drawCard, since order starts null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class CardSize {
    private static int[] cardOrder2 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
            12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
            46, 47, 48, 49, 50, 51 };
    /**
     * In each block of 13, the first eleven indexes map to 2..12 and the last two to 0 and 1; for
     * example, index 11 gives 0, and index 24 gives 13, which is rank 0 of suit 1.
     */
    private static int[] cardOrder = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0,
            1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30,
            31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47,
            48, 49, 50, 51, 39, 40 };
    public static int cardHeight = 57;
    public static int cardWidth = 37;
    static Image[] imageCardback = null;
    static boolean compact = false;
    private static Image[] imgCardIco2;
    private static Image[] imgSuits;
    private static Image arrCardPo;
    private static int[] order;
    static boolean isLowResolution = false;

    public static void loadImages() {
        try {
            // Each strip loads only while it is still null, so repeated calls do not reload it.
            if (imageCardback == null) {
                imageCardback = new Image[2];
                imageCardback[0] = ImageLoader.getImage(18);
                imageCardback[1] = ImageLoader.getImage(19);
            }

            if (imgCardIco2 == null) {
                imgCardIco2 = new Image[2];
                imgCardIco2[0] = ImageLoader.getImage(32);
                imgCardIco2[1] = ImageLoader.getImage(34);
            }
            if (imgSuits == null) {
                imgSuits = new Image[2];
                imgSuits[0] = ImageLoader.getImage(36);
                imgSuits[1] = ImageLoader.getImage(37);
            }
            if (arrCardPo == null)
                arrCardPo = ImageLoader.getImage(35);
        } catch (Exception e) {
            System.out.println("LOI KHONG THE LOAD DC CARD");
        }
    }

    public static void applySize(int type) {
        if (type == 0) {
            order = cardOrder2;
            if (GameCanvas.screenWidth < 208)
                isLowResolution = true;
        } else {
            order = cardOrder;
            isLowResolution = false;
        }
        // Any screen narrower than 208 px gets the compact layout for either type; this method
        // never sets it back to false.
        if (GameCanvas.screenWidth < 208)
            compact = true;
    }

    public static void drawCard(Graphics graphics, int index, int x, int y) {
        // Rank selects an 11 px row in a glyph strip. Suits 0 and 1 take their glyph from the
        // first strip and suits 2 and 3 from the second.
        int rank = order[index] % 13;
        int suit = order[index] / 13;
        if (!compact) {
            graphics.drawImage(imageCardback[0], x, y, 20);
            if (suit < 2) {
                graphics.drawRegion(imgCardIco2[0], 0, rank * 11, 11, 11, 0,
                        x + 2, y + 4, 20);
            } else {
                graphics.drawRegion(imgCardIco2[1], 0, rank * 11, 11, 11, 0,
                        x + 2, y + 4, 20);
            }

            graphics.drawRegion(imgSuits[1], 0, suit * 12, 12, 12, 0, x + 2,
                    y + 16, 20);
            // face cards use their own picture instead of the suit's
            if (rank == 10) {
                // suit is reused as a frame index into the 30 px picture strip: frames 0 to 3
                // follow the suit, and 4 to 6 serve ranks 11, 12 and 10, so rank 11 draws from y
                // 120.
                suit = 6;
            } else if (rank == 11) {
                suit = 4; // Q
            } else if (rank == 12) {
                suit = 5; // k
            }
            graphics.drawRegion(arrCardPo, 0, suit * 30, 30, 30, 0, x + 6,
                    y + 26, 20);
        } else {
            graphics.drawImage(imageCardback[1], x, y, 20);
            if (suit < 2) {
                graphics.drawRegion(imgCardIco2[0], 0, rank * 11, 11, 11, 0,
                        x + 1, y + 4, 20);
            } else {
                graphics.drawRegion(imgCardIco2[1], 0, rank * 11, 11, 11, 0,
                        x + 1, y + 4, 20);
            }
            // suit << 3 equals suit * 8, the row of the 7 x 8 small suit glyph.
            graphics.drawRegion(imgSuits[0], 0, suit << 3, 7, 8, 0, x + 2, y + 16,
                    20);
            graphics.drawRegion(imgSuits[1], 0, suit * 12, 12, 12, 0, x + 10, y + 12,
                    20);
        }
    }

}
