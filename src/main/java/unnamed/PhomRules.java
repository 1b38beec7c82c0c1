/*
 * Finds melds in a hand of card numbers, where each card decodes to suit card / 13 and rank card %
 * 13, and decides whether a card may be taken into one. findTriples gathers same-rank groups of
 * three or more and findStraights gathers same-suit runs. findBestMelds and canEat choose between
 * the two kinds and hand overlapping cases to chooseBetween, resolveGroups or
 * resolveTripsWithStraight, which use buildMelds to settle one group against one run that shares a
 * card. Both scanners refill the static tripScore and straightScore fields, and findTriples sorts
 * its argument in place.
 */
package unnamed;

import java.util.Vector;

/**
 * Every member is static, so the two score fields are shared by all callers, and a scan made
 * inside one call overwrites what another call last left there.
 */
public final class PhomRules {
    /**
     * Sum of rank + 1 over the cards that the latest findTriples call left outside any group of
     * three. For example, leftover ranks 4 and 9 give 5 + 10 = 15. findTriples resets it when it
     * starts, findBestMelds and canEat set it to zero after resolving, and chooseBetween reads it
     * as a last tie-break.
     */
    private static int tripScore;
    /**
     * Same kind of leftover score as tripScore, written by findStraights for the cards left
     * outside every run of three or more.
     */
    private static int straightScore;
    /**
     * Sample hand used only by the static initializer below. canEat copies it through appendCard
     * before any sorting, so this array keeps its order.
     */
    private static int[] testHand = {24, 37, 50, 12, 38, 51, 33, 35, 36};
    /**
     * Passed as the others argument of the initializer's canEat call.
     */
    private static int[] testCard = {37};

    static {
        String[] name = {"bi", "chuon", "ro", "co"};
        if (canEat(testHand, testCard, 34)) {
            System.out.println("cho phep an la bai tren");
        } else {
            System.out.println("khong the an la bai tren");
        }
    }

    /**
     * Returns the melds chosen by findBestMelds. The result is null when there are none, or, when
     * removedCard is given, when the melds break one of the placement rules below. With
     * removedCard null the melds are returned without checks. Because findBestMelds sorts hand in
     * place by rank, the caller's array is reordered by this call.
     */
    public static int[][] findMelds(final int[] hand, final int[] removedCard) {
        int[][] bestMelds = findBestMelds(hand, removedCard);
        if (bestMelds == null) {
            return null;
        }
        // Each check below returns null at the first failure; passing all of them returns
        // bestMelds unchanged.
        if (removedCard != null) {
            int bestHand = 0;
            int minusCard = 0;
            boolean isCardFromHand = false;
            // bestHand totals the cards over all melds. minusCard counts each (meld, removed card)
            // pair where the meld holds that card, so a card sitting in two melds is counted
            // twice.
            for (int i = 0; i < bestMelds.length; i++) {
                bestHand += bestMelds[i].length;
                for (int j = 0; j < removedCard.length; j++) {
                    isCardFromHand = indexOfCard(bestMelds[i], removedCard[j]) != -1;
                    if (isCardFromHand == true) {
                        minusCard++;
                    }
                }
            }
            // Fails when fewer pairs were counted than there are removed cards, or when none were
            // counted at all. With two removed cards of which only one appears, once, minusCard is
            // 1 and null is returned.
            if (minusCard < removedCard.length || minusCard == 0) {
                return null;
            }
            // Every card of hand must be covered: the melds' total length, repeats included, may
            // not be smaller than the hand's length.
            if (bestHand < hand.length) {
                return null;
            }

            // validation collects, as strings, the positions inside the current meld where removed
            // cards sit. It is cleared for each meld, and because the scan walks positions in
            // order, the stored positions ascend.
            Vector validation = new Vector();
            for (int i = 0; i < bestMelds.length; i++) {
                int count = 0;
                validation.removeAllElements();
                // A same-rank meld may hold at most one removed card. So may a run shorter than
                // six, which the next branch handles because isSameRank already failed.
                if (isSameRank(bestMelds[i])) {
                    for (int j = 0; j < removedCard.length; j++) {
                        isCardFromHand = indexOfCard(bestMelds[i], removedCard[j]) != -1;
                        if (isCardFromHand == true) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        return null;
                    }
                } else if (bestMelds[i].length < 6) {
                    for (int j = 0; j < removedCard.length; j++) {
                        isCardFromHand = indexOfCard(bestMelds[i], removedCard[j]) != -1;
                        if (isCardFromHand == true) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        return null;
                    }
                } else if (bestMelds[i].length == 6) {
                    for (int j = 0; j < bestMelds[i].length; j++) {
                        for (int k = 0; k < removedCard.length; k++) {
                            if (bestMelds[i][j] == removedCard[k]) {
                                validation.addElement(j + "");
                                count++;
                            }
                        }
                    }
                    if (count == 3) {
                        return null;
                    }
                    if (count > 1) {
                        int index1 = Integer.parseInt((String) validation.elementAt(0));
                        int index2 = Integer.parseInt((String) validation.elementAt(1));
                        if ((index1 < 3 && index2 < 3) || (index1 >= 3 && index2 >= 3)) {
                            return null;
                        }
                    }
                } else if (bestMelds[i].length > 6) {
                    for (int j = 0; j < bestMelds[i].length; j++) {
                        for (int k = 0; k < removedCard.length; k++) {
                            if (bestMelds[i][j] == removedCard[k]) {
                                validation.addElement(j + "");
                                count++;
                            }
                        }
                    }
                    if (count == 3) {
                        if (bestMelds[i].length < 9) {
                            return null;
                        }
                        int index1 = Integer.parseInt((String) validation.elementAt(0));
                        int index2 = Integer.parseInt((String) validation.elementAt(1));
                        int index3 = Integer.parseInt((String) validation.elementAt(2));
                        if ((index1 < 3 && index2 < 3) || (index1 >= 3 && index1 < 6 && index2 < 6 && index2 >= 3) || (index1 >= 6 && index2 >= 6)) {
                            return null;
                        }
                        if ((index1 < 3 && index3 < 3) || (index1 >= 3 && index1 < 6 && index3 < 6 && index3 >= 3) || (index1 >= 6 && index3 >= 6)) {
                            return null;
                        }
                        if ((index2 < 3 && index3 < 3) || (index3 >= 3 && index3 < 6 && index2 < 6 && index2 >= 3) || (index3 >= 6 && index2 >= 6)) {
                            return null;
                        }
                    } else if (count > 1) {
                        int index1 = Integer.parseInt((String) validation.elementAt(0));
                        int index2 = Integer.parseInt((String) validation.elementAt(1));
                        if (index1 < 3 && index2 < 3) {
                            return null;
                        } else {
                            if (bestMelds[i].length == 7) {
                                if (index1 >= 4 && index2 >= 4) {
                                    return null;
                                }
                            } else if (bestMelds[i].length == 8) {
                                if (index1 >= 5 && index2 >= 5) {
                                    return null;
                                }
                            } else if (bestMelds[i].length == 9) {
                                if (index1 >= 6 && index2 >= 6) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return bestMelds;
    }

    /**
     * Called with a same-rank group, the run to trim and the other run. If runToTrim minus
     * trimShared still holds runs, those are kept and buildMelds settles the group against
     * otherRun over otherShared. Otherwise runToTrim stays whole and the group loses trimShared
     * first. buildMelds must not return null here.
     */
    private static int[][] resolveSplit(final int[] group, final int[] runToTrim, final int[] otherRun, final int trimShared, final int otherShared, final int[] eaten) {
        int[][] result = null;
        // removeCard returns the run without trimShared, sorted by card number, and findStraights
        // gives null when no run of three is left. runToTrim must hold more cards than just
        // trimShared, because findStraights reads the length of what it receives.
        int[][] standardlized = findStraights(removeCard(runToTrim, trimShared));
        int[][] nextMelds;
        if (standardlized != null) {
            for (int i = 0; i < standardlized.length; i++) {
                result = appendGroup(result, standardlized[i]);
            }
            // The group keeps trimShared here because the trimmed run gave it up, so only
            // otherShared is left to settle against otherRun.
            nextMelds = buildMelds(group, otherRun, otherShared, eaten, 1);
            for (int i = 0; i < nextMelds.length; i++) {
                result = appendGroup(result, nextMelds[i]);
            }
        } else {
            // No run survives the trim, so runToTrim is kept whole and the group goes on to
            // buildMelds without trimShared.
            result = appendGroup(null, runToTrim);
            nextMelds = buildMelds(removeCard(group, trimShared), otherRun, otherShared, eaten, 1);
            for (int i = 0; i < nextMelds.length; i++) {
                result = appendGroup(result, nextMelds[i]);
            }
        }
        return result;
    }

    /**
     * Chooses between same-rank groups and runs found in hand. removedCard is only passed on to
     * the resolvers, which use it to favour groups holding those cards. It plays no part when only
     * one kind of meld exists or when either kind has three or more groups. The scan sorts hand in
     * place by rank.
     */
    public static int[][] findBestMelds(int[] hand, final int[] removedCard) {
        int[][] triples = findTriples(hand);
        int[][] straights = findStraights(hand);
        // null when hand holds no meld of either kind. When only one kind exists, it is returned
        // without further checks.
        if (triples == null && straights == null) {
            System.out.println("NULLL");
            return null;
        }
        if (triples == null && straights != null) {
            System.out.println("chi lay sanh");
            return straights;
        }
        if (triples != null && straights == null) {
            System.out.println("chi lay trip");
            return triples;
        }
        // Both arrays are non-null here, and findTriples and findStraights never return an empty
        // array, so each count is at least one.
        int countTrips = triples.length;
        int countStraights = straights.length;

        // With three or more of each kind, the first three groups of each are compared by card
        // count. Straights win only with strictly more cards, so a tie keeps the triples.
        if (countTrips > 2 && countStraights > 2) {
            int sumTripes = 0;
            int sumStraight = 0;
            for (int i = 0; i < 3; i++) {
                sumTripes += triples[i].length;
                sumStraight += straights[i].length;
            }
            if (sumStraight > sumTripes) {
                return straights;
            }
            return triples;
        }
        // Taken together with the checks below: three or more triples with one or two straights
        // keep the triples; one or two triples with three or more straights keep the straights;
        // one or two of each go to a resolver.
        if (countTrips > 2 && countStraights < 2) {
            return triples;
        }
        if (countTrips < 2 && countStraights > 2) {
            return straights;
        }
        // Since countTrips is at least one, this test holds exactly when countStraights is at most
        // two, and the inner test holds exactly when countTrips is at most two.
        if (countStraights <= 2 && (countTrips != 0 || countStraights <= 0)) {
            if (countTrips <= 2 && (countStraights != 0 || countTrips <= 0)) {
                int[][] standardlized;
                // Two straights against one triple go to resolveGroups, two triples against one
                // straight go to resolveTripsWithStraight, and equal counts (one each or two each)
                // go to chooseBetween.
                if (countStraights > countTrips) {
                    System.out.println("sanh nhieu hon " + countStraights + " " + countTrips);
                    standardlized = resolveGroups(straights, triples[0], removedCard);
                } else if (countStraights < countTrips) {
                    System.out.println("trip nhieu hon " + countStraights + " " + countTrips);
                    standardlized = resolveTripsWithStraight(triples, straights[0], removedCard);
                } else {
                    System.out.println("bang nhau");
                    standardlized = chooseBetween(triples, straights, removedCard);
                }
                // The scores are zeroed after resolving, so any later reader sees zero until the
                // next scan.
                tripScore = 0;
                straightScore = 0;
                return standardlized;
            }
            return triples;
        }
        return straights;
    }

    /**
     * Settles equal numbers of triples and straights, one or two of each, by the cards they share.
     * hand receives removedCard from findBestMelds or others from canEat, and is used to test
     * which groups hold those cards. With two of each, a case analysis over which triple meets
     * which straight follows, and any pattern it does not list returns null.
     */
    private static int[][] chooseBetween(final int[][] triples, final int[][] straights, final int[] hand) {
        int[][] bestTrip = null;
        int countStraights = straights.length;
        // One triple and one straight. tripDivides[0] is the first card they share, or -1 when
        // they share none.
        if (countStraights == 1) {
            int[] tripDivides = firstCommonPerGroup(triples, straights[0]);
            System.out.println(" 1 sanh 1 trip " + tripDivides[0]);
            // Preference order when they share a card. First, keep the straight whole if the
            // triple still holds a meld without the shared card, as a four-card triple does.
            // Otherwise, keep the triple whole if the straight still holds a run without that
            // card. Otherwise, use the blocking test and the scores.
            if (tripDivides[0] != -1) {
                int[] afterRemoved = removeCard(triples[0], tripDivides[0]);
                if (hasMeld(afterRemoved)) {
                    System.out.println("hop le khi bo la bai trong trip");
                    return appendGroup(appendGroup(null, afterRemoved), straights[0]);
                }
                int[] straightRemoved = removeCard(straights[0], tripDivides[0]);
                if (hasMeld(straightRemoved)) {
                    System.out.println(" bo la bai trong sanh van dam bao");
                    // Only the first run of the shortened straight is kept, the one with the
                    // lowest card numbers. Cutting a seven-card run at its middle card leaves two
                    // runs of three, and the upper run is dropped.
                    return appendGroup(appendGroup(null, triples[0]), findStraights(straightRemoved)[0]);
                }
                int handTrip = handScore(triples[0]);
                int handStraight = handScore(straights[0]);
                // isEatBlocked is asked with the shared card as the test card. If exactly one group
                // comes back true, that kind is returned. If both do, the higher handScore wins,
                // with ties going to straights.
                if (hand != null) {
                    boolean tripBlocked = isEatBlocked(triples[0], hand, tripDivides[0]);
                    boolean straightBlocked = isEatBlocked(straights[0], hand, tripDivides[0]);
                    if (tripBlocked && !straightBlocked) {
                        System.out.println("return trip ne trong getPhom");
                        return triples;
                    }
                    if (straightBlocked && !tripBlocked) {
                        System.out.println("return sanh ne trong getPho");
                        return straights;
                    }
                    if (tripBlocked && straightBlocked) {
                        if (handTrip > handStraight) {
                            System.out.println("return trip ne trong getPho");
                            return triples;
                        }
                        System.out.println("return sanh ne trong getPho");
                        return straights;
                    }
                }
                // Reached when hand is null or neither group is blocked. The higher handScore wins
                // and a tie keeps the straight. A triple of rank 4 (score 15) against a run of
                // ranks 3 to 5 (score 4 + 5 + 6 = 15) returns the straight.
                bestTrip = handScore(triples[0]) > handScore(straights[0]) ? triples : straights;
            } else {
                System.out.println("hai sanh ko trung nhau");
                // No shared card, so the triple and the straight are both kept.
                bestTrip = appendGroup(triples, straights[0]);
            }
        } else if (countStraights == 2) {
            System.out.println("len bang 2 ");
            int commomTrip1Q1 = -1;
            int commomTrip1Q2 = -1;
            int commomStraight2Q1 = -1;
            int commonStraight2Q2 = -1;
            int[] tripDivides = firstCommonPerGroup(triples, straights[0]);
            int[] tripDivides2 = firstCommonPerGroup(triples, straights[1]);
            if (hand != null) {
                commomTrip1Q1 = findCommonCard(triples[0], hand);
                commomTrip1Q2 = findCommonCard(triples[1], hand);
                commomStraight2Q1 = findCommonCard(straights[0], hand);
                commonStraight2Q2 = findCommonCard(straights[1], hand);
            }
            // Every triple meets every straight. A straight longer than three is cut at one shared
            // card, and if the rest still has ranks rising by one, it is returned with a four-card
            // triple shortened by another shared card and one further whole group. When no such
            // cut fits, control moves on to the block with the same condition further down.
            if (tripDivides[0] != -1 && tripDivides[1] != -1 && tripDivides2[0] != -1 && tripDivides2[1] != -1) {
                System.out.println("2 sanh trung 2 trip");
                if (straights[0].length > 3) {
                    int[] afterRemove = removeCard(straights[0], tripDivides[0]);
                    if (isSequence(afterRemove)) {
                        if (triples[0].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, afterRemove), removeCard(triples[0], tripDivides2[0])), straights[1]);
                        }
                        if (triples[1].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, triples[0]), removeCard(triples[1], tripDivides[1])), afterRemove);
                        }
                    }
                    int[] afterRemove2 = removeCard(straights[0], tripDivides[1]);
                    if (isSequence(afterRemove2)) {
                        if (triples[1].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, afterRemove2), removeCard(triples[1], tripDivides2[1])), straights[1]);
                        }
                        if (triples[0].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, triples[1]), removeCard(triples[0], tripDivides[0])), afterRemove2);
                        }
                    }
                }
                if (straights[1].length > 3) {
                    int[] afterRemove = removeCard(straights[1], tripDivides2[0]);
                    if (isSequence(afterRemove)) {
                        if (triples[0].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, afterRemove), removeCard(triples[0], tripDivides[0])), straights[0]);
                        }
                        if (triples[1].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, triples[0]), removeCard(triples[1], tripDivides2[1])), afterRemove);
                        }
                    }
                    int[] afterRemove2 = removeCard(straights[1], tripDivides2[1]);
                    if (isSequence(afterRemove2)) {
                        if (triples[1].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, afterRemove2), removeCard(triples[1], tripDivides[1])), straights[0]);
                        }
                        if (triples[0].length > 3) {
                            return appendGroup(appendGroup(appendGroup(null, triples[1]), removeCard(triples[0], tripDivides2[0])), afterRemove2);
                        }
                    }
                }
            }
            // Straight 0 misses triple 0, while every other pair meets. A four-card triple 1 gives
            // its card to straight 0, and triple 0 and straight 0 stay whole. Otherwise buildMelds
            // settles triple 1 against straight 0; if the first group kept is a rank sequence,
            // triple 0 is also settled against straight 1, otherwise triple 0 is added whole.
            if (tripDivides[0] == -1 && tripDivides[1] != -1 && tripDivides2[0] != -1 && tripDivides2[1] != -1) {
                System.out.println("sanh 1 triung trip 2 ko trung trip 1 and sanh 2 trung 2 trip");
                int[][] meldO1;
                if (triples[1].length > 3) {
                    meldO1 = appendGroup(appendGroup(appendGroup(null, removeCard(triples[1], tripDivides[1])), triples[0]), straights[0]);
                } else {
                    int[][] built = buildMelds(triples[1], straights[0], tripDivides[1], hand, 1);
                    if (isSequence(built[0])) {
                        meldO1 = appendGroup(built, buildMelds(triples[0], straights[1], tripDivides2[0], hand, 1)[0]);
                    } else {
                        meldO1 = appendGroup(built, triples[0]);
                    }
                }
                return meldO1;
            }
            // Mirror of the previous case with the triples' roles swapped: straight 0 misses
            // triple 1 and meets triple 0.
            if (tripDivides[0] != -1 && tripDivides[1] == -1 && tripDivides2[0] != -1 && tripDivides2[1] != -1) {
                System.out.println("sanh 1 trung trip 1 ko trung trip 2 and sanh 2 trung 2 trip");
                int[][] meldO2;
                if (triples[0].length > 3) {
                    meldO2 = appendGroup(appendGroup(appendGroup(null, removeCard(triples[0], tripDivides[0])), triples[1]), straights[0]);
                } else {
                    int[][] built = buildMelds(triples[0], straights[0], tripDivides[0], hand, 1);
                    if (isSequence(built[0])) {
                        meldO2 = appendGroup(built, buildMelds(triples[1], straights[1], tripDivides2[1], hand, 1)[0]);
                    } else {
                        meldO2 = appendGroup(built, triples[1]);
                    }
                }
                return meldO2;
            }
            // Straight 1 misses triple 0 while the other pairs meet. Same pattern as above, with
            // triple 1 settled first against straight 1.
            if (tripDivides[0] != -1 && tripDivides[1] != -1 && tripDivides2[0] == -1 && tripDivides2[1] != -1) {
                System.out.println("sanh 2 trung trip 2 ko trung trip 1 and sanh 1 trung 2 trip");
                int[][] meldO3;
                if (triples[1].length > 3) {
                    meldO3 = appendGroup(appendGroup(appendGroup(null, removeCard(triples[1], tripDivides2[1])), triples[0]), straights[1]);
                } else {
                    int[][] built = buildMelds(triples[1], straights[1], tripDivides2[1], hand, 1);
                    if (isSequence(built[0])) {
                        meldO3 = appendGroup(built, buildMelds(triples[0], straights[0], tripDivides[0], hand, 1)[0]);
                    } else {
                        meldO3 = appendGroup(built, triples[0]);
                    }
                }
                return meldO3;
            }
            // Straight 1 misses triple 1 while the other pairs meet. Triple 0 is settled first
            // against straight 1 and triple 1 against straight 0.
            if (tripDivides[0] != -1 && tripDivides[1] != -1 && tripDivides2[0] != -1 && tripDivides2[1] == -1) {
                System.out.println("sanh 2 trung trip 1 ko trung trip 2 and sanh 1 trung 2 trip");
                int[][] meldO4;
                if (triples[0].length > 3) {
                    meldO4 = appendGroup(appendGroup(appendGroup(null, removeCard(triples[0], tripDivides2[0])), triples[1]), straights[1]);
                } else {
                    int[][] built = buildMelds(triples[0], straights[1], tripDivides2[0], hand, 1);
                    if (isSequence(built[0])) {
                        meldO4 = appendGroup(built, buildMelds(triples[1], straights[0], tripDivides[1], hand, 1)[0]);
                    } else {
                        meldO4 = appendGroup(built, triples[1]);
                    }
                }
                return meldO4;
            }
            // Reached only when the all-shared block above returned nothing. With two four-card
            // triples, each triple drops its card shared with the straight that is kept. Straight
            // 1 is kept when exactly two hand cards lie in straight 0; otherwise straight 0 is
            // kept.
            if (tripDivides[0] != -1 && tripDivides[1] != -1 && tripDivides2[0] != -1 && tripDivides2[1] != -1) {
                System.out.println("2 sanh trung het 2 trip");
                int countS1 = triples[0].length;
                int countS2 = triples[1].length;
                int countHand = 0;
                if (countS1 == 4 && countS2 == 4) {
                    if (hand != null) {
                        for (int i = 0; i < hand.length; i++) {
                            if (indexOfCard(straights[0], hand[i]) != -1) {
                                countHand++;
                            }
                        }
                    }
                    if (countHand == 2) {
                        return appendGroup(appendGroup(appendGroup(null, removeCard(triples[0], tripDivides2[0])), removeCard(triples[1], tripDivides2[1])), straights[1]);
                    }
                    return appendGroup(appendGroup(appendGroup(null, removeCard(triples[0], tripDivides[0])), removeCard(triples[1], tripDivides[1])), straights[0]);
                }
                // No triple holds a hand card. Two three-card triples give way to both straights.
                // With exactly one four-card triple, one straight is cut at its card shared with
                // that triple and replaced by its leftover runs, while the triple gives its card
                // shared with the other, whole straight to it. Straight 0 is tried as the cut one
                // first, and the three-card triple is dropped.
                if (commomTrip1Q1 == -1 && commomTrip1Q2 == -1) {
                    System.out.println("tri ko chua card win");
                    int countSeq1 = triples[0].length;
                    int countSeq2 = triples[1].length;
                    if (countSeq1 < 4 && countSeq2 < 4) {
                        return straights;
                    }
                    if (countSeq1 == 3 && countSeq2 == 4) {
                        int[][] meldX = findStraights(removeCard(straights[0], tripDivides[1]));
                        if (meldX != null) {
                            return appendGroup(appendGroup(meldX, straights[1]), removeCard(triples[1], tripDivides2[1]));
                        }
                        int[][] meldY = findStraights(removeCard(straights[1], tripDivides2[1]));
                        if (meldY != null) {
                            return appendGroup(appendGroup(meldY, straights[0]), removeCard(triples[1], tripDivides[1]));
                        }
                        // Neither cut leaves a run, so both straights are returned whole.
                        return straights;
                    }
                    if (countSeq1 == 4 && countSeq2 == 3) {
                        int[][] meldX = findStraights(removeCard(straights[0], tripDivides[0]));
                        if (meldX != null) {
                            return appendGroup(appendGroup(meldX, straights[1]), removeCard(triples[0], tripDivides2[0]));
                        }
                        int[][] meldY = findStraights(removeCard(straights[1], tripDivides2[0]));
                        if (meldY != null) {
                            return appendGroup(appendGroup(meldY, straights[0]), removeCard(triples[0], tripDivides[0]));
                        }
                        return straights;
                    }
                }
                // Triple 0 holds a hand card and triple 1 does not. If triple 0 has four cards and
                // its card shared with straight 0 is not itself in hand, it gives that card to
                // straight 0, and the rest is settled against straight 1 with tieMode 0. Otherwise
                // both triples are returned.
                if (commomTrip1Q1 != -1 && commomTrip1Q2 == -1) {
                    System.out.println("trip1 chua card win, trip2 khong " + triples[0].length + " " + commomTrip1Q1);
                    if (triples[0].length == 4 && indexOfCard(hand, tripDivides[0]) == -1) {
                        int[] afterRemove = removeCard(triples[0], tripDivides[0]);
                        System.out.println(afterRemove.length + " >>>>>");
                        return appendGroup(buildMelds(afterRemove, straights[1], tripDivides2[0], hand, 0), straights[0]);
                    }
                    return triples;
                }
                // Hand cards appear in the triples but in neither straight, so the triples are
                // kept.
                if (commomStraight2Q1 == -1 && commonStraight2Q2 == -1) {
                    System.out.println("sanh ko chua card win");
                    return triples;
                }
                // Both triples holding hand cards while exactly one straight holds one keeps the
                // triples. Exactly one triple holding one while both straights hold one keeps the
                // straights.
                if (commomTrip1Q1 != -1 && commomTrip1Q2 != -1 && commomStraight2Q1 != -1 && commonStraight2Q2 == -1) {
                    System.out.println("trip cung chua, s1 chua s2 ko");
                    return triples;
                }
                if (commomTrip1Q1 != -1 && commomTrip1Q2 != -1 && commomStraight2Q1 == -1 && commonStraight2Q2 != -1) {
                    return triples;
                }
                if (commomTrip1Q1 == -1 && commomTrip1Q2 != -1 && commomStraight2Q1 != -1 && commonStraight2Q2 != -1) {
                    return straights;
                }
                if (commomTrip1Q1 != -1 && commomTrip1Q2 == -1 && commomStraight2Q1 != -1 && commonStraight2Q2 != -1) {
                    return straights;
                }
                // Any other pattern is decided by the leftover scores of the latest findTriples
                // and findStraights runs: a higher tripScore returns the straights, otherwise the
                // triples are returned.
                bestTrip = tripScore > straightScore ? straights : triples;
                System.out.println("2 sanh trung 2 trip " + straightScore + " <> " + tripScore);
            } else if (tripDivides[0] != -1 && tripDivides[1] != -1 && tripDivides2[0] == -1 && tripDivides2[1] == -1) {
                System.out.println("s1 trung 2t, s2 ko trung");
                bestTrip = appendGroup(triples, straights[1]);
            } else if (tripDivides[0] == -1 && tripDivides[1] == -1 && tripDivides2[0] != -1 && tripDivides2[1] != -1) {
                System.out.println("s1 ko trung, s2 trung 2t");
                bestTrip = appendGroup(triples, straights[0]);
            } else if (tripDivides[0] != -1 && tripDivides[1] == -1 && tripDivides2[0] == -1 && tripDivides2[1] != -1) {
                System.out.println("s1 trung t1 ko trung t2 and s2 trung t2 ko trung t1 " + handScore(triples[1]) + ">> " + handScore(straights[1]));
                int[][] bestTrip1 = buildMelds(triples[0], straights[0], tripDivides[0], hand, 0);
                int[][] bestTrip2 = buildMelds(triples[1], straights[1], tripDivides2[1], hand, 0);
                if (bestTrip1 != null && bestTrip2 != null) {
                    bestTrip = bestTrip1;
                    if (bestTrip2 != null) {
                        for (int i = 0; i < bestTrip2.length; i++) {
                            bestTrip = appendGroup(bestTrip, bestTrip2[i]);
                        }
                    }
                }
            } else if (tripDivides[0] == -1 && tripDivides[1] != -1 && tripDivides2[0] != -1 && tripDivides2[1] == -1) {
                System.out.println("s1 trung t2 ko trung t1 and s2 trung t1 ko trung t2 " + straights[0][0] + " >< " + triples[1][0] + " <> " + triples[0][0] + " >< " + straights[1][0]);
                int[][] bestTrip1 = buildMelds(triples[1], straights[0], tripDivides[1], hand, 0);
                int[][] bestTrip2 = buildMelds(triples[0], straights[1], tripDivides2[0], hand, 0);
                if (bestTrip1 != null && bestTrip2 != null) {
                    bestTrip = bestTrip1;
                    if (bestTrip2 != null) {
                        for (int i = 0; i < bestTrip2.length; i++) {
                            bestTrip = appendGroup(bestTrip, bestTrip2[i]);
                        }
                    }
                }
            } else if (tripDivides[0] != -1 && tripDivides[1] == -1 && tripDivides2[0] != -1 && tripDivides2[1] == -1) {
                System.out.println("t1 trung 2s and t2 ko trung");
                bestTrip = appendGroup(straights, triples[1]);
            } else if (tripDivides[0] == -1 && tripDivides[1] != -1 && tripDivides2[0] == -1 && tripDivides2[1] != -1) {
                System.out.println("t1 ko trung 2s and t2 trung 2s");
                bestTrip = appendGroup(straights, triples[0]);
            }
        }
        return bestTrip;
    }

    /**
     * Sums rank + 1 over the cards, so ranks 0, 5 and 12 score 1 + 6 + 13 = 20. It is the same sum
     * as handScore, except that a null set scores 0.
     */
    private static int totalScore(final int[] set) {
        if (set == null) {
            return 0;
        }
        int score = 0;
        for (int j = 0; j < set.length; j++) {
            score += decodeCard(set[j])[1] + 1;
        }
        return score;
    }

    /**
     * Gives, for each group in tripes and in the same order, the first card that group shares with
     * straight1 as found by firstCommonCard, or -1.
     */
    private static int[] firstCommonPerGroup(final int[][] tripes, int[] straight1) {
        int[] bestGroupPoint = new int[tripes.length];
        for (int i = 0; i < tripes.length; i++) {
            bestGroupPoint[i] = firstCommonCard(tripes[i], straight1);
        }
        return bestGroupPoint;
    }

    /**
     * Same computation as firstCommonPerGroup; resolveGroups and the final check in canEat call
     * this one.
     */
    private static int[] firstCommonPerGroupAlt(final int[][] tripes, int[] straight1) {
        int[] bestGroupPoint = new int[tripes.length];
        for (int i = 0; i < tripes.length; i++) {
            bestGroupPoint[i] = firstCommonCard(tripes[i], straight1);
        }
        return bestGroupPoint;
    }

    // Sorts the hand in place by rank and collects groups of three or more cards of equal rank.
    private static int[][] findTriples(int[] hand) {
        // sorted is the caller's array itself, not a copy. tripScore is cleared and then gains
        // rank + 1 for every card left in a rank group of one or two.
        tripScore = 0;
        int[] sorted = hand;
        int size = sorted.length;
        for (int i = 0; i < size - 1; i++) {
            int minIdx = i;
            for (int j = i + 1; j < size; j++) {
                if (decodeCard(sorted[j])[1] < decodeCard(sorted[minIdx])[1]) {
                    minIdx = j;
                }
            }
            int temp = sorted[i];
            sorted[i] = sorted[minIdx];
            sorted[minIdx] = temp;
        }
        // count counts array entries of the current rank, duplicates included, while card holds
        // them without duplicates. A group is emitted when count exceeds two, either at a rank
        // change or at the last card. For cards 0, 13, 26 and 5 (ranks 0, 0, 0, 5), the first
        // three form a group when rank 5 arrives, and the lone 5 adds 6 to tripScore. A one-card
        // hand emits nothing.
        int count = 0;
        int[][] tripes = null;
        int length = sorted.length;
        int[] card = null;
        int previousRank = -1;
        for (int j = 0; j < length; j++) {
            int[] current = decodeCard(sorted[j]);
            if (card == null) {
                count++;
                previousRank = current[1];
                card = addUniqueCard(card, sorted[j]);
            } else if (current[1] == previousRank) {
                card = addUniqueCard(card, sorted[j]);
                count++;
                if (j >= length - 1) {
                    if (count > 2) {
                        tripes = appendGroup(tripes, card);
                    } else {
                        tripScore += totalScore(card);
                    }
                }
            } else {
                previousRank = current[1];
                if (count > 2) {
                    tripes = appendGroup(tripes, card);
                } else {
                    tripScore += totalScore(card);
                }
                card = appendCard(null, sorted[j]);
                count = 1;
                if (j >= length - 1) {
                    tripScore += totalScore(card);
                }
            }
        }
        System.out.println(tripScore + " score trip");
        return tripes;
    }

    // Collects runs of three or more consecutive cards of the same suit.
    private static int[][] findStraights(int[] hand) {
        // straightScore is cleared and then gains rank + 1 for each card left outside any run of
        // three or more. The array passed in is not modified.
        straightScore = 0;
        int size = hand.length;
        int[] blank = null;
        // blank gathers the cards of suits 0 to 3 through addUniqueCard, which keeps them
        // ascending by card number and drops duplicates. At least one card must have one of those
        // suits, because blank.length is read next.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < size; j++) {
                if (decodeCard(hand[j])[0] == i) {
                    blank = addUniqueCard(blank, hand[j]);
                }
            }
        }
        int[][] seq = null;
        int length = blank.length;
        int[] card = null;
        int previousSuit = -1;
        // A run grows while the suit stays the same and the card number is exactly one above the
        // previous card; the suit test keeps 12 and 13 apart because they decode to different
        // suits. For cards 0, 1, 2 and 5, the run 0 to 2 is emitted when 5 breaks it, and 5, being
        // last, adds 6 to straightScore.
        for (int j = 0; j < length; j++) {
            int[] current = decodeCard(blank[j]);
            if (card == null) {
                previousSuit = current[0];
                card = addUniqueCard(card, blank[j]);
            } else if (current[0] == previousSuit && blank[j] - card[card.length - 1] == 1) {
                card = addUniqueCard(card, blank[j]);
                if (j >= length - 1) {
                    if (card.length > 2) {
                        seq = appendGroup(seq, card);
                    } else {
                        straightScore += totalScore(card);
                    }
                    // A run that reaches the end is closed here, so the loop ends with nothing
                    // pending.
                    card = null;
                }
            } else {
                previousSuit = current[0];
                if (card.length > 2) {
                    seq = appendGroup(seq, card);
                } else {
                    straightScore += totalScore(card);
                }
                card = appendCard(null, blank[j]);
                if (j >= length - 1) {
                    straightScore += totalScore(card);
                }
            }
        }
        System.out.println(straightScore + " score straight ");
        return seq;
    }

    /**
     * True when at least three cards have ranks rising by exactly one at each step in array order;
     * suits are not compared. Ranks 3, 4, 5 pass, while 3, 5, 6 and 5, 4, 3 fail. Each compared
     * pair of ranks is printed.
     */
    private static boolean isSequence(int[] hand) {
        if (hand == null) {
            System.out.println("nulll");
            return false;
        }
        if (hand.length < 3) {
            System.out.println("<3");
            return false;
        }
        for (int i = 0; i < hand.length - 1; i++) {
            int[] one = decodeCard(hand[i]);
            int[] two = decodeCard(hand[i + 1]);
            System.out.println(one[1] + " info2 " + two[1]);
            if (one[1] > two[1] || absValue(two[1] - one[1]) > 1 || one[1] == two[1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether card can join hand inside a meld. others, when given, lists cards that the
     * melds must keep, and isEatBlocked vetoes melds where card and an others card clash. The
     * checks run in stages: choose melds as findBestMelds does, accept on nine covered cards or on
     * a meld holding card, rescan what remains after taking out melds that hold others cards, then
     * try one two-triple, two-straight layout.
     */
    public static boolean canEat(final int[] hand, final int[] others, int card) {
        System.out.println("KIEM TRA AN DC PHOM HAY KHONG");
        // tempCard is a new deduplicated array of hand plus card, so findTriples sorts this copy
        // and not hand. remaining starts out as the same array.
        int[] tempCard = appendCard(hand, card);
        int[] remaining = tempCard;
        int[][] triples = findTriples(tempCard);
        int[][] straights = findStraights(tempCard);
        int[][] bestMelds;
        if (triples == null && straights == null) {
            bestMelds = null;
        } else if (triples == null && straights != null) {
            bestMelds = straights;
        } else if (triples != null && straights == null) {
            bestMelds = triples;
        } else {
            int countTrip = triples.length;
            int countStraight = straights.length;
            // With triples and exactly one straight, when the first triple holds a card of the
            // straight's suit, runs are searched again among the cards outside that triple. The
            // new runs replace the old ones when there are two of them, or when there is one and
            // there are two triples.
            if (countTrip > 0 && countStraight == 1) {
                int[] straightInfo = decodeCard(straights[0][0]);
                int[] firstTrip = triples[0];
                int sameSuitRank = -1;
                for (int i = 0; i < firstTrip.length; i++) {
                    int[] info = decodeCard(firstTrip[i]);
                    if (info[0] == straightInfo[0]) {
                        sameSuitRank = info[1];
                        break;
                    }
                }
                if (sameSuitRank != -1) {
                    int[] tripCards = triples[0];
                    int[] rest = new int[tempCard.length - tripCards.length];
                    int next = 0;
                    for (int i = 0; i < tempCard.length; i++) {
                        if (indexOfCard(tripCards, tempCard[i]) == -1) {
                            rest[next++] = tempCard[i];
                        }
                    }
                    int[][] restStraights = findStraights(rest);
                    if (restStraights != null && restStraights.length == 2) {
                        countTrip = triples.length;
                        countStraight = restStraights.length;
                        straights = restStraights;
                    }
                    if (restStraights != null && countTrip == 2 && restStraights.length == 1) {
                        countTrip = triples.length;
                        countStraight = restStraights.length;
                        straights = restStraights;
                    }
                }
            }
            // Same selection as in findBestMelds, but with others passed to the resolvers and no
            // early return.
            if (countTrip > 2 && countStraight > 2) {
                int sumTrip = 0;
                int sumStraight = 0;
                for (int i = 0; i < 3; i++) {
                    sumTrip += triples[i].length;
                    sumStraight += straights[i].length;
                }
                bestMelds = sumStraight > sumTrip ? straights : triples;
            } else if (countTrip > 2 && countStraight < 2) {
                bestMelds = triples;
            } else if (countTrip < 2 && countStraight > 2) {
                bestMelds = straights;
            } else if (countStraight <= 2 && (countTrip != 0 || countStraight <= 0)) {
                if (countTrip <= 2 && (countStraight != 0 || countTrip <= 0)) {
                    int[][] newmelds;
                    if (countStraight > countTrip) {
                        newmelds = resolveGroups(straights, triples[0], others);
                    } else if (countStraight < countTrip) {
                        newmelds = resolveTripsWithStraight(triples, straights[0], others);
                    } else {
                        newmelds = chooseBetween(triples, straights, others);
                    }
                    tripScore = 0;
                    straightScore = 0;
                    bestMelds = newmelds;
                } else {
                    bestMelds = triples;
                }
            } else {
                bestMelds = straights;
            }
        }
        // Melds covering nine or more cards, repeats included, accept the card at once.
        if (bestMelds != null) {
            int count = 0;
            for (int i = 0; i < bestMelds.length; i++) {
                count += bestMelds[i].length;
            }
            if (count >= 9) {
                return true;
            }
        }
        // count1 counts the melds that hold at least one others card. Having fewer such melds than
        // others cards rejects, so two others cards sitting in one meld and in no other give 1 <
        // 2.
        if (bestMelds != null) {
            int count = bestMelds.length;
            if (others != null) {
                int count0 = others.length;
                int count1 = 0;
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < count0; j++) {
                        if (indexOfCard(bestMelds[i], others[j]) != -1) {
                            count1++;
                            break;
                        }
                    }
                }
                if (count1 < count0) {
                    System.out.println("KHONG AN DC ROI");
                    return false;
                }
            }
            // Melds are tried in order. Without others, the first meld holding card accepts. With
            // others, a blocked meld rejects, and otherwise a meld holding card accepts. A meld
            // holding an others card is taken out of remaining.
            for (int i = 0; i < count; i++) {
                int indexCard = indexOfCard(bestMelds[i], card);
                if (others == null && indexCard != -1) {
                    System.out.println("DUNG ROI NE");
                    return true;
                }
                if (isEatBlocked(bestMelds[i], others, card)) {
                    System.out.println("KHONG AN DC DAU");
                    return false;
                }
                if (indexCard != -1) {
                    System.out.println("AN DC ROI NE " + bestMelds[i].length);
                    return true;
                }
                // For a same-rank meld of four or more, suitBestMelds equals the first card's
                // suit, so only the others card itself is removed from remaining and the other
                // three cards stay. Every other meld holding an others card is removed whole,
                // because suitBestMelds stays -2 and never matches a suit.
                int cardWin = findCommonCard(bestMelds[i], others);
                if (cardWin != -1) {
                    int[] firstInfo = decodeCard(bestMelds[i][0]);
                    int suitBestMelds = -2;
                    boolean isSameRank = isSameRank(bestMelds[i]);
                    if (isSameRank && bestMelds[i].length > 3) {
                        suitBestMelds = firstInfo[0];
                    }
                    for (int j = 0; j < bestMelds[i].length; j++) {
                        if (!isSameRank || bestMelds[i].length <= 3 || cardWin == bestMelds[i][j] || suitBestMelds != firstInfo[0]) {
                            remaining = removeCard(remaining, bestMelds[i][j]);
                        }
                    }
                    System.out.println("TON TAI CARDWIN TRONG PHOM ");
                } else {
                    System.out.println("KHONG");
                }
            }
        }
        // The second scan covers tempCard when others is null and remaining otherwise. When
        // removeCard emptied remaining to null, nothing is scanned.
        int[][] tripGroups = null;
        int[][] straightGroups = null;
        if (others == null) {
            tripGroups = findTriples(tempCard);
            straightGroups = findStraights(tempCard);
            System.out.println("card win bang null");
        } else if (remaining != null) {
            tripGroups = findTriples(remaining);
            straightGroups = findStraights(remaining);
            System.out.println("card win khac null");
        }
        // When both kinds are found, card in any straight or any triple accepts. When only one
        // kind is found, ketwin holds it and card in any of its groups accepts.
        int[][] ketwin = tripGroups;
        if (tripGroups == null && straightGroups != null) {
            ketwin = straightGroups;
        } else if (tripGroups != null && straightGroups == null) {
            System.out.println("ca hai cung khac null");
            ketwin = tripGroups;
        } else if (tripGroups != null && straightGroups != null) {
            for (int i = 0; i < straightGroups.length; i++) {
                if (indexOfCard(straightGroups[i], card) != -1) {
                    System.out.println("an dc roi hi hi");
                    return true;
                }
            }
            for (int i = 0; i < tripGroups.length; i++) {
                if (indexOfCard(tripGroups[i], card) != -1) {
                    System.out.println("la trip do ban " + tripGroups[i].length);
                    return true;
                }
            }
        }
        if (ketwin != null) {
            for (int i = 0; i < ketwin.length; i++) {
                if (indexOfCard(ketwin[i], card) != -1) {
                    return true;
                }
            }
        }
        // Last chance when others is given, using the full tempCard. With exactly two triples and
        // two straights, where every triple meets every straight and straight 0 holds an others
        // card, a four-card triple that is still a same-rank group after giving up its card shared
        // with straight 0 accepts.
        if (others != null) {
            tripGroups = findTriples(tempCard);
            straightGroups = findStraights(tempCard);
            if (tripGroups != null && straightGroups != null && tripGroups.length == 2 && straightGroups.length == 2) {
                int[] bestGroupPoint11 = firstCommonPerGroupAlt(tripGroups, straightGroups[0]);
                int[] bestGroupPoint12 = firstCommonPerGroupAlt(tripGroups, straightGroups[1]);
                int cardWinTest = findCommonCard(straightGroups[0], others);
                if (bestGroupPoint11[0] != -1 && bestGroupPoint11[1] != -1 && bestGroupPoint12[0] != -1 && bestGroupPoint12[1] != -1 && cardWinTest != -1) {
                    if (tripGroups[0].length == 4 && isSameRank(removeCard(tripGroups[0], bestGroupPoint11[0]))) {
                        return true;
                    }
                    if (tripGroups[1].length == 4 && isSameRank(removeCard(tripGroups[1], bestGroupPoint11[1]))) {
                        return true;
                    }
                }
            } else {
                tripGroups = null;
                straightGroups = null;
            }
        }
        // Every path from here returns false.
        if (tripGroups == null && straightGroups == null) {
            System.out.println("ca hai cung null");
            return false;
        }
        return false;
    }

    /**
     * Decides from the others cards. It is false when others is null, false when others is a
     * single card outside the group, and false when two others cards both miss the group or both
     * fall in its first three or both in its last three positions. Otherwise it is true, which
     * covers empty others and others of three or more cards. For a five-card group, others at
     * positions 0 and 4 give true; at 3 and 4 they give false.
     */
    private static boolean isEdgeRun(final int[] hand, final int[] others) {
        int[] tripEdgePoint1 = {0, 1, 2};
        int count = hand.length;
        // The first and last three positions of the group; for a three-card group both lists cover
        // positions 0 to 2, in opposite order.
        int[] tripEdgePoint2 = {count - 1, count - 2, count - 3};
        if (others == null) {
            return false;
        }
        if (others.length == 2) {
            // A card missing from the group has position -1, which matches no entry in either edge
            // list.
            int indexCard1 = indexOfCard(hand, others[0]);
            int indexCard2 = indexOfCard(hand, others[1]);
            if (indexCard1 == -1 && indexCard2 == -1) {
                return false;
            }
            int testCase1 = indexOfCard(tripEdgePoint1, indexCard1);
            int testCase2 = indexOfCard(tripEdgePoint1, indexCard2);
            int testCase3 = indexOfCard(tripEdgePoint2, indexCard1);
            int testCase4 = indexOfCard(tripEdgePoint2, indexCard2);
            if ((testCase1 != -1 && testCase2 != -1) || (testCase3 != -1 && testCase4 != -1)) {
                return false;
            }
        }
        if (others.length == 1 && indexOfCard(hand, others[0]) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Settles two straights g1 against one triple g2. bestMeld[i] is the first card straight i
     * shares with the triple. hand receives removedCard or others. commonRank is the first triple
     * card found in it, sharedIndex1 and sharedIndex2 tell whether each shared card is itself
     * there, and straightWin1 and straightWin2 give the first card of each straight found there.
     * When hand is null, the sharedIndex values stay 0 and so read as found.
     */
    private static int[][] resolveGroups(final int[][] g1, final int[] g2, final int[] hand) {
        int[][] bestTrip = null;
        int[] bestMeld = firstCommonPerGroupAlt(g1, g2);
        int commonRank = -1;
        int sharedIndex1 = 0;
        int sharedIndex2 = 0;
        int straightWin1 = -1;
        int straightWin2 = -1;
        if (hand != null) {
            commonRank = findCommonCard(g2, hand);
            sharedIndex1 = indexOfCard(hand, bestMeld[0]);
            sharedIndex2 = indexOfCard(hand, bestMeld[1]);
            straightWin1 = findCommonCard(g1[0], hand);
            straightWin2 = findCommonCard(g1[1], hand);
        }
        // No overlap: both straights and the triple are kept.
        if (bestMeld[0] == -1 && bestMeld[1] == -1) {
            System.out.println("sanh va trip ko trung nhau");
            return appendGroup(g1, g2);
        }
        if (bestMeld[0] != -1 && bestMeld[1] != -1) {
            System.out.println("trip trung 2 sanh ne");
            // A three-card triple meeting both straights cannot lose a card and stay a triple.
            // Either one straight, cut at its shared card, must still hold a meld while the triple
            // is settled against the other straight, or the straights are kept and the triple is
            // dropped.
            if (g2.length == 3) {
                // The triple holds no hand card. The cut of straight 0 is tried before the cut of
                // straight 1, each only when the straights' hand-card state allows it. The cut
                // remainder itself is appended after buildMelds settles the triple against the
                // other straight. When no cut holds a meld, the two straights are returned.
                if (commonRank == -1) {
                    int[] afterRemoved1 = removeCard(g1[0], bestMeld[0]);
                    int[] afterRemoved2 = removeCard(g1[1], bestMeld[1]);
                    if (straightWin1 != -1 && straightWin2 != -1) {
                        if (hasMeld(afterRemoved1)) {
                            System.out.println("la phom 1");
                            return appendGroup(buildMelds(g2, g1[1], bestMeld[1], hand, 1), afterRemoved1);
                        }
                        if (hasMeld(afterRemoved2)) {
                            System.out.println("la phom 2");
                            return appendGroup(buildMelds(g2, g1[0], bestMeld[0], hand, 1), afterRemoved2);
                        }
                        return g1;
                    }
                    if (straightWin1 != -1 && straightWin2 == -1 && hasMeld(afterRemoved1)) {
                        return appendGroup(buildMelds(g2, g1[1], bestMeld[1], hand, 1), afterRemoved1);
                    }
                    if (straightWin1 == -1 && straightWin2 != -1 && hasMeld(afterRemoved2)) {
                        return appendGroup(buildMelds(g2, g1[0], bestMeld[0], hand, 1), afterRemoved2);
                    }
                    if (straightWin1 == -1 && straightWin2 == -1) {
                        System.out.println("ko chua card win " + bestMeld[0]);
                        if (hasMeld(afterRemoved1)) {
                            System.out.println("la phom 1");
                            return appendGroup(buildMelds(g2, g1[1], bestMeld[1], hand, 1), afterRemoved1);
                        }
                        if (hasMeld(afterRemoved2)) {
                            System.out.println("la phom 2");
                            return appendGroup(buildMelds(g2, g1[0], bestMeld[0], hand, 1), afterRemoved2);
                        }
                    }
                    return g1;
                }
                // A three-card triple that holds a hand card. Each straight is cut at its shared
                // card and split into runs.
                int[] afterRemoved1 = removeCard(g1[0], bestMeld[0]);
                int[] afterRemoved2 = removeCard(g1[1], bestMeld[1]);
                int[][] bestSeq1 = findStraights(afterRemoved1);
                int[][] bestSeq2 = findStraights(afterRemoved2);
                // Neither straight holds a hand card. The runs left from both cuts are kept with
                // the whole triple, and the triple stays alone if no run survives.
                if (straightWin1 == -1 && straightWin2 == -1) {
                    int[][] ketwin = bestSeq1;
                    if (bestSeq2 != null) {
                        for (int i = 0; i < bestSeq2.length; i++) {
                            ketwin = appendGroup(ketwin, bestSeq2[i]);
                        }
                    }
                    return appendGroup(ketwin, g2);
                }
                // Both straights hold hand cards. They are returned whole when either shared card
                // is a hand card; otherwise the triple is settled against straight 0 only.
                if (straightWin1 != -1 && straightWin2 != -1) {
                    if (sharedIndex1 != -1 || sharedIndex2 != -1) {
                        return g1;
                    }
                    if (sharedIndex1 == -1 && sharedIndex2 == -1) {
                        return buildMelds(g2, g1[0], bestMeld[0], hand, 1);
                    }
                }
                // Only straight 0 holds a hand card. Both straights are returned if its shared
                // card is a hand card; otherwise straight 0 is settled against the triple, and
                // straight 1 is not included.
                if (straightWin1 != -1 && straightWin2 == -1) {
                    if (sharedIndex1 != -1) {
                        return g1;
                    }
                    if (sharedIndex1 == -1) {
                        return buildMelds(g2, g1[0], bestMeld[0], hand, 1);
                    }
                }
                if (straightWin1 == -1 && straightWin2 != -1) {
                    if (sharedIndex2 != -1) {
                        return g1;
                    }
                    if (sharedIndex2 == -1) {
                        return buildMelds(g2, g1[1], bestMeld[1], hand, 1);
                    }
                }
            } else {
                int[] afterRemoved1 = removeCard(g1[0], bestMeld[0]);
                int[] afterRemoved2 = removeCard(g1[1], bestMeld[1]);
                int sumP1 = handScore(g1[0]);
                int sumP2 = handScore(g1[1]);
                // The triple holds a hand card. The straight whose cut still holds a meld gives up
                // its shared card and is replaced by its first remaining run, the other straight
                // stays whole, and the triple gives up its card shared with the whole straight.
                // When neither cut holds a meld, only the higher-scoring straight is kept
                // (straight 1 on a tie), with the triple minus its card shared with it. When both
                // cuts hold melds, straight 0 stays whole.
                if (commonRank != -1) {
                    boolean aP1 = hasMeld(afterRemoved1);
                    boolean aP2 = hasMeld(afterRemoved2);
                    if (!aP1 && aP2) {
                        return appendGroup(appendGroup(appendGroup(null, g1[0]), findStraights(afterRemoved2)[0]), removeCard(g2, bestMeld[0]));
                    }
                    if (aP1 && !aP2) {
                        return appendGroup(appendGroup(appendGroup(null, g1[1]), findStraights(afterRemoved1)[0]), removeCard(g2, bestMeld[1]));
                    }
                    if (!aP1 && !aP2) {
                        if (sumP1 > sumP2) {
                            return appendGroup(appendGroup(null, g1[0]), removeCard(g2, bestMeld[0]));
                        }
                        return appendGroup(appendGroup(null, g1[1]), removeCard(g2, bestMeld[1]));
                    }
                    if (aP1 && aP2) {
                        return appendGroup(appendGroup(appendGroup(null, g1[0]), findStraights(afterRemoved2)[0]), removeCard(g2, bestMeld[0]));
                    }
                } else {
                    int straightScoreA = handScore(g1[0]);
                    int straightScoreB = handScore(g1[1]);
                    if (straightScoreA > straightScoreB) {
                        bestTrip = resolveSplit(g2, g1[0], g1[1], bestMeld[0], bestMeld[1], hand);
                    } else if (straightScoreA < straightScoreB) {
                        bestTrip = resolveSplit(g2, g1[1], g1[0], bestMeld[1], bestMeld[0], hand);
                    } else {
                        bestTrip = appendGroup(null, g1[0]);
                        int[][] firstTrip = buildMelds(removeCard(g2, bestMeld[0]), g1[1], bestMeld[1], hand, 1);
                        for (int i = 0; i < firstTrip.length; i++) {
                            bestTrip = appendGroup(bestTrip, firstTrip[i]);
                        }
                    }
                }
            }
        } else if (bestMeld[0] != -1) {
            System.out.println("1 sanh trung 1 sanh ko sanh 1");
            int[] afterRemoved = removeCard(g1[0], bestMeld[0]);
            if (commonRank != -1) {
                if (g2.length == 3) {
                    if (hasMeld(afterRemoved)) {
                        bestTrip = appendGroup(null, findStraights(afterRemoved)[0]);
                    }
                    bestTrip = appendGroup(appendGroup(bestTrip, g2), g1[1]);
                } else if (g2.length == 4) {
                    bestTrip = appendGroup(appendGroup(appendGroup(null, removeCard(g2, bestMeld[0])), g1[0]), g1[1]);
                }
            } else {
                bestTrip = appendGroup(buildMelds(g2, g1[0], bestMeld[0], hand, 1), g1[1]);
            }
        } else if (bestMeld[1] != -1) {
            System.out.println("1 sanh trung 1 sanh ko sanh 2");
            int[] afterRemoved = removeCard(g1[1], bestMeld[1]);
            if (commonRank != -1) {
                if (g2.length == 3) {
                    if (hasMeld(afterRemoved)) {
                        bestTrip = appendGroup(null, findStraights(afterRemoved)[0]);
                    }
                    bestTrip = appendGroup(appendGroup(bestTrip, g2), g1[0]);
                } else if (g2.length == 4) {
                    bestTrip = appendGroup(appendGroup(appendGroup(null, removeCard(g2, bestMeld[1])), g1[0]), g1[1]);
                }
            } else {
                bestTrip = appendGroup(buildMelds(g2, g1[1], bestMeld[1], hand, 1), g1[0]);
            }
        }
        return bestTrip;
    }

    /**
     * Settles two triples against one straight. hand receives removedCard or others. straightWin,
     * tripWin1 and tripWin2 are the first card of each group found there. sharedIndex1 and
     * sharedIndex2 tell whether each shared card is itself there, defaulting to 0 (read as found)
     * when hand is null. The top-level split is whether the straight holds a hand card.
     */
    private static int[][] resolveTripsWithStraight(final int[][] triples, final int[] straight, final int[] hand) {
        int[][] result = null;
        if (triples == null) {
            return appendGroup(null, straight);
        }
        if (straight == null) {
            return triples;
        }
        // One entry per triple. triples must hold at least two groups, since shared[1] and
        // triples[1] are read; both callers reach here only with two triples.
        int[] shared = firstCommonPerGroup(triples, straight);
        int sharedIndex1 = 0;
        int sharedIndex2 = 0;
        int straightWin = -1;
        int tripWin1 = -1;
        int tripWin2 = -1;
        if (hand != null) {
            sharedIndex1 = indexOfCard(hand, shared[0]);
            sharedIndex2 = indexOfCard(hand, shared[1]);
            straightWin = findCommonCard(straight, hand);
            tripWin1 = findCommonCard(triples[0], hand);
            tripWin2 = findCommonCard(triples[1], hand);
        }
        // Rank of the second triple and rank of the straight's last, highest card. They are
        // compared in the fallback used when both triples meet the straight and no earlier rule
        // returned.
        int secondTripRank = decodeCard(triples[1][0])[1];
        int lastStraightRank = decodeCard(straight[straight.length - 1])[1];
        int length = triples[0].length;
        int length1 = triples[1].length;
        // The straight holds no hand card.
        if (straightWin == -1) {
            if (shared[0] != -1 && shared[1] != -1) {
                System.out.println("sanh nam giua ");
                // Neither triple holds a hand card. Two four-card triples each give their shared
                // card to the whole straight. A three-card triple is settled against the straight
                // with tieMode 0 while its four-card partner loses its shared card. Two three-card
                // triples are returned without the straight.
                if (tripWin1 == -1 && tripWin2 == -1) {
                    System.out.println("khong chua card win trong trip");
                    if (triples[0].length == 4 && triples[1].length == 4) {
                        return appendGroup(appendGroup(appendGroup(null, removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1])), straight);
                    }
                    if (triples[0].length == 3 && triples[1].length == 4) {
                        return appendGroup(buildMelds(triples[0], straight, shared[0], hand, 0), removeCard(triples[1], shared[1]));
                    }
                    if (triples[0].length == 4 && triples[1].length == 3) {
                        return appendGroup(buildMelds(triples[1], straight, shared[1], hand, 0), removeCard(triples[0], shared[0]));
                    }
                    return triples;
                }
                // Both triples hold hand cards. Two three-card triples beat the straight, and two
                // four-card triples give their shared cards to it. With one of each, the straight
                // first loses its card shared with the three-card triple, which stays whole, and
                // the rest is settled against the four-card triple.
                if (tripWin1 != -1 && tripWin2 != -1) {
                    System.out.println("CA HAI TRIP CUNG CHUA CARDWIN");
                    if (length == 3 && length1 == 3) {
                        return triples;
                    }
                    if (length == 4 && length1 == 4) {
                        return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                    }
                    if (length == 3 && length1 == 4) {
                        return appendGroup(buildMelds(triples[1], removeCard(straight, shared[0]), shared[1], hand, 1), triples[0]);
                    }
                    if (length == 4 && length1 == 3) {
                        return appendGroup(buildMelds(triples[0], removeCard(straight, shared[1]), shared[0], hand, 1), triples[1]);
                    }
                    // Triple lengths other than three or four reach this point. The straight
                    // without both shared cards is split into runs, and both triples are kept.
                    int[][] melds = appendGroup(appendGroup(findStraights(removeCard(removeCard(straight, shared[0]), shared[1])), triples[0]), triples[1]);
                    System.out.println("return o day");
                    return melds;
                }
                // Only triple 0 holds a hand card. For lengths 3 and 4, the straight loses its
                // card for triple 0 and is settled against triple 1. Two four-card triples feed
                // the whole straight, and two three-card triples are returned as they are. For
                // lengths 4 and 3, triple 1 is settled against the whole straight, and triple 0
                // also loses its shared card when that settlement yields more than one group.
                if (tripWin1 != -1 && tripWin2 == -1) {
                    if (length == 3 && length1 == 4) {
                        int[][] melds = appendGroup(buildMelds(triples[1], removeCard(straight, shared[0]), shared[1], hand, 1), triples[0]);
                        System.out.println("return o day 1");
                        return melds;
                    }
                    if (length == 4 && length1 == 4) {
                        return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                    }
                    if (length == 3 && length1 == 3) {
                        return triples;
                    }
                    if (length == 4 && length1 == 3) {
                        int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                        if (melds.length > 1) {
                            return appendGroup(melds, removeCard(triples[0], shared[0]));
                        }
                        return appendGroup(melds, triples[0]);
                    }
                }
                // Only triple 1 holds a hand card. This mirrors the previous case, except that for
                // lengths 3 and 4, triple 1 stays whole only when settling triple 0 against the
                // whole straight with tieMode 0 yields a single group that is not consecutive.
                if (tripWin1 == -1 && tripWin2 != -1) {
                    if (length1 == 3 && length == 4) {
                        int[][] melds = appendGroup(buildMelds(triples[0], removeCard(straight, shared[1]), shared[0], hand, 1), triples[1]);
                        System.out.println("return o day 1");
                        return melds;
                    }
                    if (length1 == 4 && length == 4) {
                        return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[1], shared[1])), removeCard(triples[0], shared[0]));
                    }
                    if (length1 == 3 && length == 3) {
                        int[][] melds = buildMelds(triples[0], removeCard(straight, shared[1]), shared[0], hand, 0);
                        int[] firstMeld = melds[0];
                        boolean sameRank = false;
                        if (firstMeld == null) {
                            System.out.println("null");
                        } else if (firstMeld.length >= 3) {
                            sameRank = true;
                            int[] firstInfo = decodeCard(firstMeld[0]);
                            for (int k = 1; k < firstMeld.length; k++) {
                                if (firstInfo[1] != decodeCard(firstMeld[k])[1]) {
                                    sameRank = false;
                                    break;
                                }
                            }
                        }
                        if (!sameRank) {
                            appendGroup(melds, removeCard(triples[1], shared[1]));
                        } else {
                            appendGroup(melds, triples[1]);
                        }
                        return triples;
                    }
                    if (length1 == 4 && length == 3) {
                        int[][] melds = buildMelds(triples[0], straight, shared[0], hand, 0);
                        if (melds.length <= 1 && !isConsecutive(melds[0])) {
                            return appendGroup(melds, triples[1]);
                        }
                        return appendGroup(melds, removeCard(triples[1], shared[1]));
                    }
                }
                // Fallback when both triples meet the straight. If triple 1's rank is at least the
                // straight's top rank, the straight gives its card shared with triple 1 to it and
                // is settled against triple 0; otherwise the roles are reversed. For a run of
                // ranks 4 to 7 and triple 1 of rank 7, triple 1 stays whole.
                if (secondTripRank >= lastStraightRank) {
                    System.out.println(" lon hon");
                    result = appendGroup(buildMelds(triples[0], removeCard(straight, shared[1]), shared[0], hand, 1), triples[1]);
                } else {
                    System.out.println("nho hon");
                    result = appendGroup(buildMelds(triples[1], removeCard(straight, shared[0]), shared[1], hand, 1), triples[0]);
                }
            } else if (shared[0] != -1) {
                System.out.println("sanh trung trip 1 ko trung trip 2");
                if (tripWin1 != -1) {
                    int[][] melds;
                    if (triples[0].length == 3) {
                        melds = appendGroup(appendGroup(findStraights(removeCard(straight, shared[0])), triples[0]), triples[1]);
                    } else {
                        melds = appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), triples[1]);
                    }
                    System.out.println("PHOM 1 CHUA CARD WIN");
                    return melds;
                }
                result = appendGroup(buildMelds(triples[0], straight, shared[0], hand, 1), triples[1]);
            } else if (shared[1] != -1) {
                System.out.println("sanh trung trip 2 ko trung trip 1");
                if (tripWin2 != -1) {
                    if (triples[1].length == 3) {
                        return appendGroup(appendGroup(findStraights(removeCard(straight, shared[1])), triples[0]), triples[1]);
                    } else {
                        return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[1], shared[1])), triples[0]);
                    }
                }
                result = appendGroup(buildMelds(triples[1], straight, shared[1], hand, 1), triples[0]);
            } else if (shared[0] == -1 && shared[1] == -1) {
                result = appendGroup(triples, straight);
            }
        } else {
            System.out.println("cardWin co trong sanh");
            if (shared[0] == -1 && shared[1] == -1) {
                result = appendGroup(triples, straight);
            } else if (shared[0] != -1 && shared[1] != -1) {
                System.out.println("sanh nam giua trong case sanh chua cardWin");
                // Neither triple holds a hand card. If cutting the straight at both shared cards
                // leaves a rank sequence, both triples are kept with that rest. Otherwise a cut at
                // one shared card lets that card's triple stay whole while the rest is settled
                // against the other triple. If neither cut works, only the straight is returned.
                if (tripWin1 == -1 && tripWin2 == -1) {
                    System.out.println("2 trip ko chua cardwin");
                    int[] withoutFirst = removeCard(straight, shared[0]);
                    int[] withoutSecond = removeCard(straight, shared[1]);
                    int[] withoutBoth = removeCard(removeCard(straight, shared[0]), shared[1]);
                    boolean firstSequence = isSequence(withoutFirst);
                    boolean secondSequence = isSequence(withoutSecond);
                    if (isSequence(withoutBoth)) {
                        return appendGroup(triples, withoutBoth);
                    }
                    if (firstSequence) {
                        return appendGroup(buildMelds(triples[1], withoutFirst, shared[1], hand, 1), triples[0]);
                    }
                    if (secondSequence) {
                        return appendGroup(buildMelds(triples[0], withoutSecond, shared[0], hand, 1), triples[1]);
                    }
                    return appendGroup(null, straight);
                }
                if (tripWin1 != -1 && tripWin2 != -1) {
                    System.out.println("Hai trip chua cardWin");
                    // Neither shared card is a hand card. The straight stays whole, and each
                    // triple is kept only if it still holds a meld after giving up its shared
                    // card.
                    if (sharedIndex1 == -1 && sharedIndex2 == -1) {
                        System.out.println("khong phai card win");
                        int[][] melds = appendGroup(null, straight);
                        int[] rest1 = removeCard(triples[0], shared[0]);
                        if (hasMeld(rest1)) {
                            melds = appendGroup(melds, rest1);
                        }
                        int[] rest2 = removeCard(triples[1], shared[1]);
                        if (hasMeld(rest2)) {
                            melds = appendGroup(melds, rest2);
                        }
                        return melds;
                    }
                    // Only shared[0] is a hand card. A three-card triple 1 returns the triples.
                    // Lengths 3 and 4 let a four-card straight drop shared[0] when the rest is
                    // still a rank sequence. Otherwise triple 1 is settled against the whole
                    // straight, and triple 0 is added, minus shared[0] when a settled group
                    // already holds it, provided what is left still holds a meld.
                    if (sharedIndex1 != -1 && sharedIndex2 == -1) {
                        System.out.println("card1 trung la card win");
                        if (length == 3 && length1 == 3 || length1 == 3) {
                            return triples;
                        }
                        if (length == 3 && length1 == 4) {
                            if (straight.length == 4) {
                                int[] rest = removeCard(straight, shared[0]);
                                if (isSequence(rest)) {
                                    return appendGroup(appendGroup(appendGroup(null, rest), removeCard(triples[1], shared[1])), triples[0]);
                                }
                            }
                            return triples;
                        }
                        int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                        boolean containsShared = false;
                        for (int k = 0; k < melds.length; k++) {
                            if (indexOfCard(melds[k], shared[0]) != -1) {
                                containsShared = true;
                                break;
                            }
                        }
                        int[] tripRest;
                        if (containsShared) {
                            tripRest = removeCard(triples[0], shared[0]);
                        } else {
                            tripRest = triples[0];
                        }
                        if (hasMeld(tripRest)) {
                            melds = appendGroup(melds, tripRest);
                        }
                        return melds;
                    }
                    // Mirror case: only shared[1] is a hand card. A three-card triple 0 returns
                    // the triples, and the settlement runs with triple 0 against the straight.
                    if (sharedIndex1 == -1 && sharedIndex2 != -1) {
                        System.out.println("card2 trung la card win");
                        if (length == 3 && length1 == 3 || length == 3) {
                            return triples;
                        }
                        if (length == 4 && length1 == 3) {
                            if (straight.length == 4) {
                                int[] rest = removeCard(straight, shared[1]);
                                if (isSequence(rest)) {
                                    return appendGroup(appendGroup(appendGroup(null, rest), removeCard(triples[0], shared[0])), triples[1]);
                                }
                            }
                            return triples;
                        }
                        int[][] melds = buildMelds(triples[0], straight, shared[0], hand, 1);
                        boolean containsShared = false;
                        for (int k = 0; k < melds.length; k++) {
                            if (indexOfCard(melds[k], shared[1]) != -1) {
                                containsShared = true;
                                break;
                            }
                        }
                        int[] tripRest;
                        if (containsShared) {
                            tripRest = removeCard(triples[1], shared[1]);
                        } else {
                            tripRest = triples[1];
                        }
                        if (hasMeld(tripRest)) {
                            melds = appendGroup(melds, tripRest);
                        }
                        return melds;
                    }
                    return triples;
                }
                // Only triple 0 holds a hand card. When its shared card is a hand card, two
                // three-card triples keep the straight only after cutting both shared cards leaves
                // a rank sequence. Two four-card triples feed the whole straight. With mixed
                // lengths, the three-card triple is settled against the straight, and the other
                // triple loses its shared card unless the settlement is a single same-rank group.
                if (tripWin1 != -1 && tripWin2 == -1) {
                    System.out.println("trip co 4 la");
                    if (sharedIndex1 != -1) {
                        if (length == 3 && length1 == 3) {
                            if (shared[0] != -1 && shared[1] != -1) {
                                int[] rest = removeCard(removeCard(straight, shared[0]), shared[1]);
                                if (isSequence(rest)) {
                                    return appendGroup(triples, rest);
                                }
                            }
                            return triples;
                        }
                        if (length == 4 && length1 == 4) {
                            return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                        }
                        if (length == 3 && length1 == 4) {
                            int[][] melds = buildMelds(triples[0], straight, shared[0], hand, 1);
                            if (melds.length <= 1 && isSameRank(melds[0])) {
                                return appendGroup(melds, triples[1]);
                            }
                            return appendGroup(melds, removeCard(triples[1], shared[1]));
                        }
                        if (length == 4 && length1 == 3) {
                            int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                            if (melds.length <= 1 && isSameRank(melds[0])) {
                                return appendGroup(melds, triples[0]);
                            }
                            return appendGroup(melds, removeCard(triples[0], shared[0]));
                        }
                    }
                    // Triple 0's shared card is not a hand card. A three-card triple 0 returns the
                    // triples. A four-card one yields its shared card, either to the settlement of
                    // a three-card triple 1 or to the whole straight when triple 1 also has four
                    // cards.
                    if (sharedIndex1 == -1) {
                        if (length == 3) {
                            return triples;
                        }
                        if (length == 4) {
                            if (length1 == 3) {
                                int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                                if (melds.length <= 1 && isSameRank(melds[0])) {
                                    return appendGroup(melds, triples[0]);
                                }
                                return appendGroup(melds, removeCard(triples[0], shared[0]));
                            }
                            if (length1 == 4) {
                                return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                            }
                        }
                    }
                }
                // Only triple 1 holds a hand card. This mirrors the previous block with the
                // triples' roles swapped.
                if (tripWin1 == -1 && tripWin2 != -1) {
                    System.out.println("trip 2 chua cardWin trip1 ko");
                    if (sharedIndex2 != -1) {
                        if (length1 == 3 && length == 3) {
                            return triples;
                        }
                        if (length1 == 4 && length == 4) {
                            return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                        }
                        if (length1 == 3 && length == 4) {
                            int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                            // When the settlement yields two groups, triple 0 stays whole only if
                            // neither of those groups holds its shared card.
                            if (melds.length > 1) {
                                System.out.println("lay phom cho nay len trip 1 ==4");
                                if (indexOfCard(melds[0], shared[0]) == -1 && indexOfCard(melds[1], shared[0]) == -1) {
                                    return appendGroup(melds, triples[0]);
                                }
                                return appendGroup(melds, removeCard(triples[0], shared[0]));
                            }
                            if (isSameRank(melds[0])) {
                                return appendGroup(melds, triples[0]);
                            }
                            return appendGroup(melds, removeCard(triples[0], shared[0]));
                        }
                        if (length1 == 4 && length == 3) {
                            int[][] melds = buildMelds(triples[0], straight, shared[0], hand, 1);
                            if (melds.length > 1) {
                                System.out.println("lay phom cho nay len trip 2 ==4");
                                if (indexOfCard(melds[0], shared[1]) == -1 && indexOfCard(melds[1], shared[1]) == -1) {
                                    return appendGroup(melds, triples[1]);
                                }
                                return appendGroup(melds, removeCard(triples[1], shared[1]));
                            }
                            if (isSameRank(melds[0])) {
                                return appendGroup(melds, triples[1]);
                            }
                            return appendGroup(melds, removeCard(triples[1], shared[1]));
                        }
                    }
                    if (sharedIndex2 == -1) {
                        if (length1 == 3) {
                            return triples;
                        }
                        if (length1 == 4) {
                            if (length == 3) {
                                int[][] melds = buildMelds(triples[0], straight, shared[0], hand, 1);
                                if (melds.length <= 1 && isSameRank(melds[0])) {
                                    return appendGroup(melds, triples[1]);
                                }
                                return appendGroup(melds, removeCard(triples[1], shared[1]));
                            }
                            if (length == 4) {
                                return appendGroup(appendGroup(appendGroup(null, straight), removeCard(triples[0], shared[0])), removeCard(triples[1], shared[1]));
                            }
                        }
                    }
                }
            }
            // The straight meets one triple only. That triple is settled against the whole
            // straight, and the other triple is added.
            if (shared[0] != -1 && shared[1] == -1) {
                System.out.println("trung trip1 ko trung trip2");
                result = appendGroup(buildMelds(triples[0], straight, shared[0], hand, 1), triples[1]);
            } else if (shared[0] == -1 && shared[1] != -1) {
                System.out.println("trung trip2 ko trung trip1 >>>");
                int[][] melds = buildMelds(triples[1], straight, shared[1], hand, 1);
                System.out.println(melds.length + " >>>>>>>>>");
                result = appendGroup(melds, triples[0]);
            }
        }
        return result;
    }

    // Returns true when the given meld may not be used to take the card.
    private static boolean isEatBlocked(final int[] melds, final int[] others, final int testCard) {
        // Never blocks when others is null.
        if (others == null) {
            return false;
        }
        // commonCard is the position in melds of the first meld card found in others, and index is
        // the position of testCard; each is -1 when absent.
        int commonCard = indexOfCard(melds, findCommonCard(melds, others));
        int index = indexOfCard(melds, testCard);
        // A run shorter than six blocks whenever it holds both testCard and an others card.
        if (isConsecutive(melds)) {
            if (melds.length < 6) {
                if (commonCard != -1 && index != -1) {
                    System.out.println("sanh < 6");
                    return true;
                }
            } else {
                // Longer runs are decided inside the labelled blocks: leaving longRun sets blocked
                // directly, while falling out of undecided sets it to false.
                boolean blocked;
                longRun:
                {
                    undecided:
                    {
                        if (isConsecutive(melds)) {
                            // Six- and nine-card runs are cut into threes from the front
                            // (positions 0–2 and 3–5) and from the back (the last three and the
                            // three before them). Any such three that holds testCard together with
                            // an others card, or holds both of two others cards, blocks. For six
                            // cards with an others card at position 1 and testCard at 4, no three
                            // holds both, so nothing blocks; with testCard at 2, the front three
                            // does.
                            if (melds.length == 6 || melds.length == 9) {
                                System.out.println("len ne ban " + melds.length);
                                int[][] frontGroups = new int[2][3];
                                int[][] backGroups = new int[2][3];
                                int firstOther = -1;
                                int secondOther = -1;
                                int group = 0;
                                while (true) {
                                    if (group >= 2) {
                                        break undecided;
                                    }
                                    frontGroups[group][0] = melds[group * 3];
                                    frontGroups[group][1] = melds[1 + group * 3];
                                    frontGroups[group][2] = melds[2 + group * 3];
                                    backGroups[group][0] = melds[melds.length - 1 - group * 3];
                                    backGroups[group][1] = melds[melds.length - 2 - group * 3];
                                    backGroups[group][2] = melds[melds.length - 3 - group * 3];
                                    if (others.length == 2) {
                                        firstOther = indexOfCard(frontGroups[group], others[0]);
                                        secondOther = indexOfCard(frontGroups[group], others[1]);
                                    }
                                    int frontCard = indexOfCard(frontGroups[group], testCard);
                                    int frontCommon = findCommonCard(frontGroups[group], others);
                                    if (frontCard != -1 && frontCommon != -1 || firstOther != -1 && secondOther != -1) {
                                        System.out.println("sai roi");
                                        blocked = true;
                                        break;
                                    }
                                    firstOther = -1;
                                    secondOther = -1;
                                    if (others.length == 2) {
                                        firstOther = indexOfCard(backGroups[group], others[0]);
                                        secondOther = indexOfCard(backGroups[group], others[1]);
                                    }
                                    int backCard = indexOfCard(backGroups[group], testCard);
                                    int backCommon = findCommonCard(backGroups[group], others);
                                    if (backCard != -1 && backCommon != -1 || firstOther != -1 && secondOther != -1) {
                                        System.out.println("sai roi");
                                        blocked = true;
                                        break;
                                    }
                                    group++;
                                }
                                break longRun;
                            }
                            // Other lengths with two others cards. Seven or eight cards always
                            // block. Ten or more cards follow the position table below, where a
                            // card missing from melds has position -1 and so counts as lying among
                            // the first three.
                            if (others.length == 2) {
                                if (melds.length > 9) {
                                    System.out.println("lon hon 9");
                                    int firstIndex = indexOfCard(melds, others[0]);
                                    int secondIndex = indexOfCard(melds, others[1]);
                                    // The two others positions and the testCard position decide.
                                    // For example, with the first others card at position 1 and
                                    // the second at 4, testCard at 8 is allowed and testCard at 3
                                    // is blocked.
                                    if (firstIndex <= 2) {
                                        blocked = !(secondIndex <= 5 && index > 5
                                                || secondIndex == 6 && (index > 6 || index < 6 && index > 2)
                                                || secondIndex > 6 && index <= 6 && index > 2);
                                        break longRun;
                                    }
                                    if (secondIndex <= 2) {
                                        blocked = !(firstIndex <= 5 && index > 5
                                                || firstIndex == 6 && (index > 6 || index < 6 && index > 2)
                                                || firstIndex > 6 && index <= 6 && index > 2);
                                        break longRun;
                                    }
                                    if (firstIndex == 3) {
                                        blocked = !(secondIndex <= 2 && index > 5
                                                || secondIndex == 6 && (index <= 2 || index > 6)
                                                || secondIndex > 6 && (index <= 2 || index > 3 && index <= 6));
                                        break longRun;
                                    }
                                    if (secondIndex == 3) {
                                        blocked = !(firstIndex <= 2 && index > 5
                                                || firstIndex == 6 && (index <= 2 || index > 6)
                                                || firstIndex > 6 && (index <= 2 || index > 3 && index <= 6));
                                        break longRun;
                                    }
                                    if (firstIndex > 2 && firstIndex <= 5) {
                                        blocked = !(secondIndex > 5 && index <= 2
                                                || secondIndex <= 2 && index > 5
                                                || secondIndex == 6 && (index <= 2 || index > 6));
                                        break longRun;
                                    }
                                    if (secondIndex > 2 && secondIndex <= 5) {
                                        blocked = !(firstIndex > 5 && index <= 2
                                                || firstIndex <= 2 && index > 5
                                                || firstIndex == 6 && (index <= 2 || index > 6)
                                                || firstIndex > 6 && index <= 6 && index > 5);
                                        break longRun;
                                    }
                                    if (firstIndex == 6) {
                                        blocked = !(secondIndex < 4 && index > 6 || secondIndex > 6 && index < 4);
                                        break longRun;
                                    }
                                    if (secondIndex == 6) {
                                        blocked = !(firstIndex < 4 && index > 6 || firstIndex > 6 && index < 4);
                                        break longRun;
                                    }
                                    if (firstIndex > 6) {
                                        blocked = !(secondIndex <= 2 && index > 2 && index <= 6
                                                || secondIndex == 3 && (index <= 2 || index > 3 && index <= 6)
                                                || secondIndex > 3 && index <= 3);
                                        break longRun;
                                    }
                                    if (secondIndex > 6) {
                                        blocked = !(firstIndex <= 2 && index > 2 && index <= 6
                                                || firstIndex == 3 && (index <= 2 || index > 3 && index <= 6)
                                                || firstIndex > 3 && index <= 3);
                                        break longRun;
                                    }
                                } else if (melds.length < 9) {
                                    System.out.println("nho hon 9");
                                    blocked = true;
                                    break longRun;
                                }
                            } else if (melds.length >= 6) {
                                if (melds.length == 6) {
                                    if (index != -1 && commonCard != -1 && (index > 2 && commonCard <= 2 || index <= 2 && commonCard > 2)) {
                                        System.out.println("cho phep an 1");
                                        blocked = false;
                                        break longRun;
                                    }
                                } else if (melds.length > 6 && melds.length < 9) {
                                    if (others.length == 1) {
                                        if (index != -1 && commonCard != -1 && (index > 2 && commonCard <= 2 || index <= 2 && commonCard > 2
                                                || index > 3 && commonCard <= 3 || index <= 3 && commonCard > 3
                                                || index > 4 && commonCard <= 4 || index <= 4 && commonCard > 4)) {
                                            System.out.println("cho phep an 2");
                                            blocked = false;
                                            break longRun;
                                        }
                                        blocked = true;
                                        break longRun;
                                    }
                                } else if (melds.length >= 9 && others.length == 1) {
                                    if (index != -1 && commonCard != -1 && (index > 7 && commonCard <= 7 || index <= 7 && commonCard > 7
                                            || index > 6 && commonCard <= 6 || index <= 6 && commonCard > 6
                                            || index > 5 && commonCard <= 5 || index <= 5 && commonCard > 5 || index > 2 && commonCard <= 2
                                            || index <= 2 && commonCard > 2 || index > 3 && commonCard <= 3 || index <= 3 && commonCard > 3
                                            || index > 4 && commonCard <= 4 || index <= 4 && commonCard > 4)) {
                                        System.out.println("cho phep an 3");
                                        blocked = false;
                                        break longRun;
                                    }
                                    blocked = true;
                                    break longRun;
                                }
                            }
                        }
                    }
                    System.out.println("false roi");
                    blocked = false;
                }
                // For runs of six or more, these two tests together cover every length, so the
                // result equals blocked.
                if ((melds.length == 6 || melds.length >= 9) && blocked) {
                    System.out.println("khong the an bai1");
                    return true;
                }
                if (melds.length > 6 && melds.length < 9 && blocked) {
                    System.out.println("khong the an bai2");
                    return true;
                }
            }
        } else if (isSameRank(melds) && commonCard != -1 && index != -1) {
            System.out.println("trip");
            return true;
        }
        return false;
    }

    /**
     * True when neighbouring card numbers differ by exactly one in either direction, so 4, 5, 6
     * and 6, 5, 4 pass, while 4, 4, 5 and 4, 6 fail. Fewer than two cards pass, and cards may not
     * be null.
     */
    private static boolean isConsecutive(final int[] cards) {
        int length = cards.length;
        for (int i = 0; i < length - 1; i++) {
            int gap = absValue(cards[i] - cards[i + 1]);
            if (gap > 1 || gap == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for three or more cards that all share one rank. Cards 0, 13 and 26 (rank 0 in
     * three suits) pass; two cards never do.
     */
    private static boolean isSameRank(final int[] melds) {
        int length = melds.length;
        if (length < 3) {
            return false;
        }
        for (int i = 0; i < length - 1; i++) {
            int[] one = decodeCard(melds[i]);
            int[] two = decodeCard(melds[i + 1]);
            if (one[1] != two[1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merges two card arrays, keeping first occurrences, with table cards first. If one array is
     * null, the other array itself is returned uncopied, and two nulls give null.
     */
    public static int[] unionCards(final int[] tableCards, final int[] ownCards) {
        if (ownCards == null) {
            return tableCards;
        }
        if (tableCards == null) {
            return ownCards;
        }
        if (ownCards != null && tableCards != null) {
            Vector vector = new Vector();
            for (int i = 0; i < tableCards.length; i++) {
                if (!vector.contains(tableCards[i] + "")) {
                    vector.addElement(tableCards[i] + "");
                }
            }
            for (int i = 0; i < ownCards.length; i++) {
                if (!vector.contains(ownCards[i] + "")) {
                    vector.addElement(ownCards[i] + "");
                }
            }
            return toIntArray(vector);
        }
        return null;
    }

    /**
     * Returns a new array with children as the last group. Starting from null, the group is stored
     * exactly as given. Otherwise every group, old and new, is replaced by a deduplicated copy, so
     * children may not be null in that case.
     */
    private static int[][] appendGroup(final int[][] family, final int[] children) {
        if (family == null) {
            int[][] result = new int[1][];
            result[0] = children;
            return result;
        }
        int[][] result = new int[family.length + 1][];
        for (int i = 0; i < family.length; i++) {
            result[i] = uniqueCards(family[i]);
        }
        result[family.length] = uniqueCards(children);
        return result;
    }

    /**
     * Each element must be a String holding a decimal int, which is how the helpers here store
     * cards in a Vector; anything else fails the cast or the parse.
     */
    public static int[] toIntArray(final Vector ret) {
        int[] result = new int[ret.size()];
        for (int i = 0; i < ret.size(); i++) {
            result[i] = Integer.parseInt((String) ret.elementAt(i));
        }
        return result;
    }

    /**
     * Adds card at the end and drops duplicates, keeping first occurrences, so {3, 7} plus 3 gives
     * {3, 7}. The result is always a new array.
     */
    public static int[] appendCard(final int[] cards, final int card) {
        Vector vector = new Vector();
        int[] result;
        if (cards != null) {
            for (int i = 0; i < cards.length; i++) {
                vector.addElement(cards[i] + "");
            }
            vector.addElement(card + "");
            result = toIntArray(vector);
        } else {
            result = new int[]{card};
        }
        if (result != null) {
            return uniqueCards(result);
        }
        return result;
    }

    // Inserts the card before the first larger card, skipping duplicates.
    private static int[] addUniqueCard(int[] cards, final int card) {
        // The result is ascending only when cards already is, so {2, 7, 9} with 5 gives {2, 5, 7,
        // 9}. A card equal to an existing one is appended at the end and then removed again by
        // uniqueCards.
        int[] result;
        if (cards != null) {
            Vector vector = new Vector();
            boolean inserted = false;
            for (int i = 0; i < cards.length; i++) {
                if (!vector.contains(cards[i] + "")) {
                    if (cards[i] > card && !inserted) {
                        vector.addElement(card + "");
                        inserted = true;
                    }
                    vector.addElement(cards[i] + "");
                }
            }
            if (!inserted) {
                vector.addElement(card + "");
            }
            result = toIntArray(vector);
        } else {
            result = new int[]{card};
        }
        if (result != null) {
            return uniqueCards(result);
        }
        return result;
    }

    /**
     * Inserts leadCards before the first card of greater rank, or at the end, without dropping
     * duplicates. For cards of ranks 2, 5 and 9 and a lead card of rank 5, the lead card lands
     * after the rank-5 card. Rank order holds only if the input was already in rank order.
     */
    public static int[] insertCard(final int[] cards, final int leadCards) {
        int[] leadInfo = decodeCard(leadCards);
        int[] result;
        if (cards != null) {
            int size = cards.length + 1;
            result = new int[size];
            for (int i = 0; i < size - 1; i++) {
                if (decodeCard(cards[i])[1] > leadInfo[1]) {
                    result[i] = leadCards;
                    for (int j = i + 1; j < size; j++) {
                        result[j] = cards[j - 1];
                    }
                    return result;
                }
                result[i] = cards[i];
            }
            result[size - 1] = leadCards;
        } else {
            result = new int[]{leadCards};
        }
        return result;
    }

    /**
     * Returns the first position holding card, or -1 when it is absent or items is null. Callers
     * sometimes pass another lookup's -1 as card, which matches nothing as long as no card number
     * is -1.
     */
    private static int indexOfCard(final int[] items, final int card) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (card == items[i]) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the card value, not its position, of the first card of s1, in s1's order, that also
     * appears in s2. The result is -1 when s2 is null or nothing matches; s1 may not be null.
     */
    private static int findCommonCard(final int[] s1, final int[] s2) {
        if (s2 != null) {
            for (int i = 0; i < s1.length; i++) {
                for (int j = 0; j < s2.length; j++) {
                    if (s2[j] == s1[i]) {
                        return s2[j];
                    }
                }
            }
        }
        return -1;
    }

    /**
     * True when the cards contain a same-rank group of three or a run of three. findTriples also
     * sorts melds in place by rank, and both scanners overwrite tripScore and straightScore, so
     * any hasMeld call changes what those fields hold.
     */
    private static boolean hasMeld(final int[] melds) {
        if (findTriples(melds) == null && findStraights(melds) == null) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the array through addUniqueCard without any copy of card, so the result is sorted
     * ascending by card number and deduplicated whatever the input order. Removing 26 from {26, 0,
     * 13} gives {0, 13}. Returns null when nothing remains or when cards is null.
     */
    private static int[] removeCard(final int[] cards, final int card) {
        int[] result = null;
        if (cards != null) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] != card) {
                    result = addUniqueCard(result, cards[i]);
                }
            }
        }
        return result;
    }

    /**
     * Settles group melds against group draw, which share sharedCard, and returns the group or
     * groups kept. hand receives removedCard or others and feeds isEdgeRun. tieMode matters only
     * for two three-card groups that isEdgeRun leaves undecided: 0 lets melds win equal scores,
     * and any other value gives the tie to draw.
     */
    private static int[][] buildMelds(int[] melds, int[] draw, int sharedCard, int[] hand, int tieMode) {
        int[][] result = null;
        int length = melds.length;
        int length1 = draw.length;
        // Returns null only when both groups have fewer than three cards or neither holds a meld.
        // These hasMeld calls sort melds and draw in place by rank.
        if (length < 3 && length1 < 3 || !hasMeld(melds) && !hasMeld(draw)) {
            return null;
        }
        // When only one of the two is a meld of three or more, that group is returned alone.
        if (length >= 3 && hasMeld(melds)) {
            if (length1 >= 3 && hasMeld(draw)) {
                int firstScore = handScore(melds);
                int secondScore = handScore(draw);
                boolean firstEdge = isEdgeRun(melds, hand);
                boolean secondEdge = isEdgeRun(draw, hand);
                // Equal lengths. Two three-card groups are judged first by isEdgeRun (if both are
                // edge runs, the higher score wins and a tie goes to draw), then by score and
                // tieMode. Longer equal groups keep draw whole plus melds without the shared card.
                if (length == length1) {
                    System.out.println("hai phom bang nhau");
                    if (length == 3) {
                        if (hand != null) {
                            if (firstEdge && secondEdge) {
                                if (firstScore > secondScore) {
                                    return appendGroup(null, melds);
                                }
                                return appendGroup(null, draw);
                            }
                            if (isEdgeRun(melds, hand)) {
                                System.out.println("return here bang nhau " + melds[2] + " " + hand[0] + " " + hand[hand.length - 1]);
                                return appendGroup(null, melds);
                            }
                            if (isEdgeRun(draw, hand)) {
                                System.out.println("return here1 bang nhau");
                                return appendGroup(null, draw);
                            }
                        }
                        if (tieMode == 0) {
                            if (firstScore >= secondScore) {
                                result = appendGroup(null, melds);
                            } else {
                                result = appendGroup(null, draw);
                            }
                        } else if (firstScore > secondScore) {
                            result = appendGroup(null, melds);
                        } else {
                            result = appendGroup(null, draw);
                        }
                    } else {
                        result = appendGroup(appendGroup(null, draw), removeCard(melds, sharedCard));
                    }
                } else if (length < length1) {
                    System.out.println("trip < sanh");
                    if (length == 3) {
                        int[] rest = removeCard(draw, sharedCard);
                        if (secondEdge) {
                            if (isConsecutive(rest)) {
                                return appendGroup(appendGroup(null, rest), melds);
                            }
                            int[][] straightOnly = appendGroup(null, draw);
                            System.out.println("return sanh");
                            return straightOnly;
                        }
                        if (firstEdge) {
                            int[][] tripOnly = appendGroup(null, melds);
                            System.out.println("return trip");
                            return tripOnly;
                        }
                        // The cut split draw into pieces. Its first run of three goes with melds;
                        // if none exists, the higher handScore of melds and draw is kept, with
                        // draw winning ties.
                        if (!isConsecutive(rest)) {
                            int[][] restStraights = findStraights(rest);
                            if (restStraights != null) {
                                if (secondEdge && !isEdgeRun(restStraights[0], hand)) {
                                    return appendGroup(null, draw);
                                }
                                return appendGroup(appendGroup(null, restStraights[0]), melds);
                            }
                            result = appendGroup(null, handScore(melds) > handScore(draw) ? melds : draw);
                            System.out.println("bug1 here >>>>>>>>>>>>");
                        } else {
                            System.out.println("DUNG ROI");
                            result = appendGroup(appendGroup(null, melds), rest);
                        }
                    } else {
                        // A melds group longer than three loses the shared card to the whole draw.
                        result = appendGroup(appendGroup(null, draw), removeCard(melds, sharedCard));
                    }
                } else if (length > length1) {
                    // melds is longer than draw, so draw stays whole and melds gives up the shared
                    // card.
                    result = appendGroup(appendGroup(null, draw), removeCard(melds, sharedCard));
                }
                return result;
            }
            // Only melds is a valid group of three or more.
            return appendGroup(null, melds);
        }
        return appendGroup(null, draw);
    }

    /**
     * Sum of rank + 1 over the cards, so ranks 3, 4 and 5 score 15; items may not be null.
     */
    private static int handScore(final int[] items) {
        int score = 0;
        for (int i = 0; i < items.length; i++) {
            score += decodeCard(items[i])[1] + 1;
        }
        return score;
    }

    /**
     * Returns the first shared card value, scanning the longer array in its own order; with equal
     * lengths, items' order is used. Returns -1 when nothing is shared. Neither array may be null.
     */
    private static int firstCommonCard(final int[] items, final int[] others) {
        int length = items.length;
        int length1 = others.length;
        if (length >= length1) {
            for (int i = 0; i < length; i++) {
                for (int j = 0; j < length1; j++) {
                    if (items[i] == others[j]) {
                        return items[i];
                    }
                }
            }
        }
        if (length1 >= length) {
            for (int i = 0; i < length1; i++) {
                for (int j = 0; j < length; j++) {
                    if (others[i] == items[j]) {
                        return others[i];
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Copies cards without repeats, keeping the first occurrence of each in its original order,
     * and always returns a new array.
     */
    private static int[] uniqueCards(final int[] cards) {
        Vector vector = new Vector();
        for (int i = 0; i < cards.length; i++) {
            if (!vector.contains(cards[i] + "")) {
                vector.addElement(cards[i] + "");
            }
        }
        return toIntArray(vector);
    }

    /**
     * Unites all groups in cards, then appends the leadCards not already present; with cards null
     * it returns leadCards deduplicated. When cards is given, its groups must unite to a non-null
     * array, because merged.length is read, and leadCards may not be null.
     */
    public static int[] mergeCards(final int[] leadCards, final int[][] cards) {
        int[] merged = null;
        int[] result;
        if (cards != null) {
            for (int i = 0; i < cards.length; i++) {
                merged = unionCards(merged, cards[i]);
            }
            Vector vector = new Vector();
            for (int i = 0; i < merged.length; i++) {
                vector.addElement(merged[i] + "");
            }
            for (int i = 0; i < leadCards.length; i++) {
                if (!vector.contains(leadCards[i] + "")) {
                    vector.addElement(leadCards[i] + "");
                }
            }
            result = toIntArray(vector);
        } else {
            result = leadCards;
        }
        return uniqueCards(result);
    }

    // Splits a card number into {suit, rank}.
    private static int[] decodeCard(final int card) {
        // Thirteen ranks per suit, so card 27 gives suit 2 and rank 1; for non-negative cards the
        // rank always lies between 0 and 12.
        return new int[]{card / 13, card % 13};
    }

    /**
     * Gives the gap size between neighbouring values for isSequence and isConsecutive; zero
     * returns zero.
     */
    private static int absValue(final int i) {
        if (i > 0) {
            return i;
        }
        return -i;
    }
}
