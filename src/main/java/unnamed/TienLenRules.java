/*
 * Decides the type of a set of card codes and whether one set tops another. Each code is split
 * with decodeCard from CardHandPanel or BaseComponent into a color (element 0) and a value
 * (element 1). detectCombo chooses a type by card count and helper tests, and canBeat compares the
 * top cards from highestCombo under rules picked by the type code. canBeat reads the static
 * playCards, which must be assigned before each call. Except for the public toIntArray, every
 * method is private and is reached only from the static initializer, which checks one fixed hand
 * and prints the outcome.
 */
package unnamed;

import java.util.Vector;

public final class TienLenRules {

	public TienLenRules() {
	}

    /**
     * These are type codes that detectCombo returns, alongside 0 for one card and 1 for a pair; -1
     * means no type.
     */
    private static int LA = 2;
    private static int TQ = 3;
    private static int SANH = 4;
    private static int DOI_THONG = 5;
    
    private static int[] playCards = null;
    
	/**
	 * Takes the last card's value as the top, so cards should be in ascending value order. Among
	 * the trailing cards of that value it keeps the largest color, so decoded [1,7],[3,9],[0,9]
	 * yields [3,9]. An empty array throws.
	 */
	private static int[] highestCombo(int[] cards) {
		int k = cards.length;

		int[] highestCombo = CardHandPanel.decodeCard(cards[k - 1]);
		int i = k - 1;
		while (i >= 0) {
			int[] cardSpecs = CardHandPanel.decodeCard(cards[i]);
			int cardSpecs_color = cardSpecs[0];
			int cardSpecs_value = cardSpecs[1];
			if (cardSpecs_value != highestCombo[1])
				break;
			else {
				if (highestCombo[0] < cardSpecs_color)
					highestCombo = cardSpecs;
			}
			i--;
		}
		return highestCombo;
	}
	
	/**
	 * True only for one or two cards whose first card has value 12; an empty array throws at
	 * cards[0].
	 */
	private static boolean isPairPlay(int[] cards) {
		int length = cards.length;
		int value = CardHandPanel.decodeCard(cards[0])[1];
		    
		if (length == 1) {
			if (value == 12) {
				return true;
			}
		} else {    
			if (length > 0 && length <= 2) {
				if (value == 12) 
					return true;
			}
		}
		return false;
	}
    
    /**
     * Compares cards with the static playCards, which must be assigned first. A plain
     * break goes to the color-group check below, break sameSuitCheck goes to the count and
     * same-color check, and break finalCheck goes to the last test.
     */
    private static boolean canBeat(int[] cards, int meldType, int comboB) {
        boolean result = false;
        
        int meldCount = cards.length;
        int playCount = playCards.length;

		int[] meldingCards = highestCombo(cards);
		int[] playingCards = highestCombo(playCards);
		
        finalCheck: {
            sameSuitCheck: {
                switch (comboB) {

                // Counts must match. A playCards top of value 12 beats any lower value. Otherwise
                // the colors must be identical and the playCards value higher, so [1,7] against
                // [1,9] is true but against [2,9] is false.
                case 0: // RAC
                    if (meldCount == playCount) {
                        if (playingCards[1] == 12 && meldingCards[1] < 12) {
                            return true;
                        }

                        if (meldingCards[0] == playingCards[0]
                                && playingCards[1] > meldingCards[1]) {
                            result = true;
                        }
                        return result;
                    }
                    return result;

                case 1: // DOI
                    break;

                // Unless the first playCards card has value 12, each position must carry the same
                // color in both arrays. The answer is then result alone, because the group check
                // after the switch returns true only when result already is true.
                case 2: // 3 LA
                    if (meldCount != playCount) {
                        return result;
                    }

					if (CardHandPanel.decodeCard(playCards[0])[1] != 12) {
						int i = 0;
						while (i < cards.length) {
							int[] meldingCardsB = CardHandPanel.decodeCard(cards[i]);							
							int[] playingCardsB = CardHandPanel.decodeCard(playCards[i]);
							if (meldingCardsB[0] != playingCardsB[0]) {
								return false;
							}
							i++;
						}
					}

					if (playingCards[1] > meldingCards[1]) {
						result = true;
					}
                    break;

                case 3: // TQ
                	// With comboB 3 every comparison here is skipped, so only the last test
                	// decides, and it looks at meldType and cards.
                	break finalCheck;
                	
                case 4: // SANH
                    // After the count and same-color check, control still runs on into the last
                    // test, which can still make result true.
                    break sameSuitCheck;
                    
                case 5:  
                    // Every path of this case returns. With eight playCards, a TQ meldType or
                    // cards passing isPairPlay give true. A DOI_THONG meldType gives true for six
                    // cards, or when the playCards top value is higher, or equal with a higher
                    // color. Anything else is false.
                    if (playCount == 8) {
						// CHECK 4 DOI THONG
						if (meldType != TQ && !isPairPlay(cards)) {
							if (meldType == DOI_THONG) {
								if (meldCount == 6) {
									return true;
								}

								if (playingCards[1] <= meldingCards[1]
										&& (meldingCards[1] != playingCards[1] || playingCards[0] <= meldingCards[0])) {
									return result;
								}

								return true;
							} else {
								return result;
							}
							
						} else {							
							return true;
						}

                    } else {
						// With six playCards, the result is true for a single card passing
						// isPairPlay, or for a DOI_THONG meldType beaten on top value or, at equal
						// value, on color. Any other count gives false.
						if (playCount == 6
								&& (isPairPlay(cards) && meldCount < 2
									|| meldType == DOI_THONG
	        						&& (playingCards[1] > meldingCards[1] 
	        							|| meldingCards[1] == playingCards[1] 
	        								&& playingCards[0] > meldingCards[0]))) {
							return true;
						} else {
							return result;
						}
					}

                default:
                    return result;
                }

                // Only a plain break (comboB 1 or 2) lands here. Both top colors must be in the
                // same group, below 2 or above 1, and the playCards value must be higher.
                if ((meldingCards[0] > 1 && playingCards[0] > 1
                        || meldingCards[0] < 2 && playingCards[0] < 2)
                        && playingCards[1] > meldingCards[1]) {
                    return true;
                }
                return result;
            }

            if (meldCount != playCount) { 
                return result;
            }

            if (playingCards[1] > meldingCards[1]
                    && playingCards[0] == meldingCards[0]) {
                result = true;
            }
        }

		// Precedence reads this as isPairPlay(cards) || (meldType == TQ && (...)) || (...), so
		// cards passing isPairPlay are enough on their own.
		if (isPairPlay(cards) || meldType == TQ &&
					(playingCards[1] > meldingCards[1]
				&& playingCards[0] == meldingCards[0])
				|| (meldType == DOI_THONG &&
						meldCount == 6)) {
            result = true;
        }

        return result;
    }

    /**
     * A count of 1 gives 0, and 2 gives 1 through isSamePairs. A count of 3 or 4 gives LA or TQ
     * for a shared value and SANH for a run, and 5 to 12 try SANH before DOI_THONG. Other counts,
     * including 0, and failed tests give -1.
     */
    private static int detectCombo(int[] cards) {
        int numberOfCards = cards.length;
        int cardsType = -1;

        // SPECIFIC ANALYSE
        int[][] cardValues = null;
        if (numberOfCards > 1) {
            // GET CARD COLORS AND VALUES
            cardValues = new int[numberOfCards][2];
            for (int i = 0; i < numberOfCards; i++) {
                int[] specs = CardHandPanel.decodeCard(cards[i]);
                cardValues[i][0] = specs[0];
                cardValues[i][1] = specs[1];
            }
        }
            
        switch (numberOfCards) {
            
		        case 5:
		        case 7:
		        case 9:
				case 10:
				case 11:
				case 12: {
					if (isConsecutiveRun(cardValues, numberOfCards)) {
						return SANH;
					}
					if (isConsecutivePairs(cardValues, numberOfCards)) {
						cardsType = DOI_THONG;							
					}
					break;
				}
		        
				case 6:
				case 8: {
					if (isConsecutiveRun(cardValues, numberOfCards)) {
						return SANH;
					}
					if (isConsecutivePairs(cardValues, numberOfCards)) {
						cardsType = DOI_THONG;
					}
					break;
				}

				case 3: {
					if (allSameRank(cardValues, numberOfCards)) {
						cardsType = LA;
					} else {
						if (isConsecutiveRun(cardValues, numberOfCards)) {
							cardsType = SANH;
						}
					}
					break;
				}

				case 4: {
					if (allSameRank(cardValues, numberOfCards)) {
						cardsType = TQ;
					} else {
						if (isConsecutiveRun(cardValues, numberOfCards)) {
							cardsType = SANH;
						}
					}
					break;
				}

				case 2: {
					if (isSamePairs(cardValues)) {
						cardsType = 1; // DOI
					}
					break;
				}

				case 1: {
					cardsType = 0; // RAC
					break;
				}
        	
        }
        return cardsType;

    }

    /**
     * Values must match. A color below 2 paired with one above 1 passes only at value 12, so
     * [0,5],[1,5] is true, [0,5],[2,5] is false and [0,12],[3,12] is true.
     */
    private static boolean isSamePairs(int[][] cardsValues) {
        if (cardsValues[0][1] == cardsValues[1][1]) {
            if (cardsValues[0][0] < 2 && cardsValues[1][0] > 1 || cardsValues[0][0] > 1 && cardsValues[1][0] < 2) {
                if (cardsValues[0][1] != 12) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private static boolean allSameRank(int[][] cardSpecs, int totalCards) {
        for (int i = 1; i < totalCards; i++) {
            if (cardSpecs[0][1] != cardSpecs[i][1]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every card needs the first card's exact color, no card may have value 12, and each value
     * must be exactly one above the previous. The input must therefore be ascending:
     * [2,3],[2,4],[2,5] passes and [2,3],[2,5] fails.
     */
    private static boolean isConsecutiveRun(int[][] cardSpecs, int totalCards) {
        int i = 0;

        for (int colorValue = cardSpecs[0][0]; i < totalCards - 1; ++i) {
            if (cardSpecs[i][0] != colorValue || cardSpecs[i + 1 < totalCards ? i + 1 : i][0] != colorValue) {
                return false;
            }

            if (cardSpecs[i][1] == 12 || (cardSpecs[i + 1 < totalCards ? (i + 1) : i][1] == 12)) {
                return false;
            }

            if ((cardSpecs[i + 1 < totalCards ? (i + 1) : i][1] <= cardSpecs[i][1])) {
                return false;
            }

			if ((cardSpecs[i + 1 < totalCards ? (i + 1) : i][1] - cardSpecs[i][1]) > 1) {
				return false;
			}
        }

        return true;
    }

    /**
     * Reads the cards in pairs, so odd counts fail. Each pair must pass isSamePairs, and its first
     * color must share a group with the previous pair's first color. From the second pair on,
     * PhomGameScreen.abs of the gap between first values must be nonzero and at most 1. Only even
     * slots of cardsValues are filled, so the previous pair sits at i - 2.
     */
    private static boolean isConsecutivePairs(int[][] cardSpecs, int totalCards) {
        if (totalCards % 2 != 0)
            return false;

        int[][][] cardsValues = new int[totalCards][2][2];
        int lastColor = -1;

        for (int i = 0; i < totalCards - 1; i += 2) {
            cardsValues[i][0][0] = cardSpecs[i][0];
            cardsValues[i][0][1] = cardSpecs[i][1];
            cardsValues[i][1][0] = cardSpecs[i + 1 < totalCards ? (i + 1) : i][0];
            cardsValues[i][1][1] = cardSpecs[i + 1 < totalCards ? (i + 1) : i][1];
            if (lastColor != -1) {
                if (lastColor < 2 && cardSpecs[i][0] > 1 || lastColor > 1 && cardSpecs[i][0] < 2) {
                    return false;
                }
            }
            lastColor = cardSpecs[i][0];
            if (!isSamePairs(cardsValues[i])) {
                return false;
            }
            if (i <= 0 || PhomGameScreen.abs(cardsValues[i - 2][0][1] - cardsValues[i][0][1]) != 0 && PhomGameScreen.abs(cardsValues[i - 2][0][1] - cardsValues[i][0][1]) <= 1) {
                continue;
            }
            return false;
        }

        return true;
    }

    /**
     * Elements must be Strings holding decimal ints, or the cast or Integer.parseInt throws; an
     * empty vector gives an empty array.
     */
    public static int[] toIntArray(Vector vector) {
        if (vector.size() > 0) {
            int[] cards = new int[vector.size()];

			for (int i = 0; i < cards.length; i++) {
				cards[i] = Integer.parseInt((String) vector.elementAt(i));
			}

			return cards;
        } else {
            return new int[0];
        }
    }

    /**
     * Gives an empty array for fewer than six cards. Otherwise it walks the GameClient.sortByY
     * order, collecting cards of one color group at the current rank, and the second card at a
     * rank raises rank by one. Lower values are skipped. A gap or group change returns a
     * collection of six or more, restarts it while six cards remain, or else gives null.
     */
    private static int[] findSequence(int[] cards) {
        int[] none = new int[0];
        Vector list = new Vector();
        if (cards.length < 6) {
            return none;
        } else {
            int phomCount = 0;
            cards = GameClient.sortByY(cards);
            int rank = BaseComponent.decodeCard(cards[0])[1];
            
            int colorIndex =  BaseComponent.decodeCard(cards[0])[0];
            int colorType = 0;
            if (colorIndex < 2)
            	colorType = 0;
            else 
            	colorType = 1;        	
            int cardsLength = cards.length;
            for (int i = 0; i < cardsLength; i++) {
                if (list.size() == 0) {
                    list.addElement(cards[i] + "");
                    ++phomCount;
                } else {
                	
                    int[] cardSpecs = BaseComponent.decodeCard(cards[i]);    
                    if (cardSpecs[0] < 2) {
                    	cardSpecs[0] = 0;
                    } 
                    else {
                    	cardSpecs[0] = 1;                    	
                    }
                    
                    if (cardSpecs[1] < rank) {
                        if (i == cardsLength - 1) {
                            if (list.size() < 6) {
                                return null;
                            } else {
                                if (list.size() % 2 == 0) {
                                    return toIntArray(list);
                                } else {
                                    return toIntArray(list);
                                }
                            }
                        }
                    } else if ((cardSpecs[1] == rank) && (colorType == cardSpecs[0])) {
                    	
                        list.addElement(cards[i] + "");
                        ++phomCount;
                        if (i != cardsLength - 1) {
                            if (phomCount == 2) {
                                ++rank;
                                phomCount = 0;
                                if (rank >= 12 && list.size() < 6) {
                                    return null;
                                }
                            }
                        } else {
                            if (list.size() < 6) {
                                return null;
                            }

                            if (list.size() % 2 == 0) {
                                return toIntArray(list);
                            }

                            return toIntArray(list);
                        }
                    } else {
                        // With values 3,3,4,5,6,7,8 in one group, the 5 meets rank 4 while holding
                        // three cards with 7 - 3 = 4 cards left, so null is returned.
                        if (list.size() >= 6) {
                            if (list.size() % 2 == 0) {
                                return toIntArray(list);
                            } else {
                                return toIntArray(list);
                            }
                        } else if (cards.length - i < 6) {
                            return null;
                        } else {
                            list.removeAllElements();
                            rank = cardSpecs[1];
                            colorType = cardSpecs[0];
                            list.addElement(cards[i] + "");
                            phomCount = 1;
                        }
                    }
                }
            }
            
            return none;
        }
    }
    
    static {
    	// Runs after the field initializers above, so LA to DOI_THONG are already set and the null
    	// initializer of playCards cannot undo the assignment below. ms[type] is reached only when
    	// type is 0 to 5.
    	String[] ms =
			{
				"RAC",
				"DOI",
				"3 LA ",
				"TQ",
				"SANH",
				"CAYTHONG"
			};

		// CHECK COMBO
		int[] cardSeqValues = 
			{
				0,
				13,
				16,
				1,
				14,
				2,
				15
			};
		
        int type = -1;
        // CHECK FOR COMBO
        if ((type = detectCombo(cardSeqValues)) != -1) {
        	System.out.println("type = " + ms[type]);
        } else {
        	System.out.println("KHONG LA LOAI GI HET");        	
        }
        int[] CAYTHONG = null;
        if ((CAYTHONG = findSequence(cardSeqValues)) != null && CAYTHONG.length > 0) {
        	System.out.println("CO DOI THONG");
		} else {
			System.out.println("KHONG CO DOI THONG");        	
		}
		
			int[] toSort = 
			{
					5, 
					18, 
			};

    	playCards = GameClient.sortByRank(toSort);
		
        int type2 = detectCombo(toSort);
    	// Because of the &&, canBeat runs only when type is -1, so its TQ and DOI_THONG terms
    	// never apply here.
    	if (type == -1 && canBeat(cardSeqValues, type, type2)) {
    		System.out.println("AN DUOC");
		}
	}

}
