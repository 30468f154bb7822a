/*
 * Keeps, in static fields, the id and time of the last recorded attack and the position and time
 * of the last recorded lightning, with a time-window check over each. Each record call overwrites
 * the previous one, so only the latest attack and strike are remembered. The checks compare
 * wall-clock milliseconds and reject negative ages, which happen if the clock moves backwards.
 */
package cz.galsator.prismakill.client;

public final class ClientKillTracker {
	private static int lastAttackedPlayerId = -1;
	private static long lastAttackTimeMs = 0L;
	private static double lastLightningX = 0.0;
	private static double lastLightningY = 0.0;
	private static double lastLightningZ = 0.0;
	private static long lastLightningTimeMs = 0L;

	private ClientKillTracker() {
	}

	public static void recordPlayerAttack(int targetId) {
		lastAttackedPlayerId = targetId;
		lastAttackTimeMs = System.currentTimeMillis();
	}

	public static boolean isRecentTarget(int targetId, long windowMs) {
		if (lastAttackedPlayerId != targetId) {
			return false;
		}
		long age = System.currentTimeMillis() - lastAttackTimeMs;
		return age >= 0 && age <= windowMs;
	}

	/**
	 * Forgets the attack, so one attack gives at most one strike. The latest strike is kept, since
	 * the sound mixins still need it for soundWindowMs after it was recorded.
	 */
	public static void clear() {
		lastAttackedPlayerId = -1;
		lastAttackTimeMs = 0L;
	}

	public static void recordLightning(double x, double y, double z) {
		lastLightningX = x;
		lastLightningY = y;
		lastLightningZ = z;
		lastLightningTimeMs = System.currentTimeMillis();
	}

	public static boolean isRecentLightningNear(double x, double y, double z, long windowMs, double rangeBlocks) {
		long age = System.currentTimeMillis() - lastLightningTimeMs;
		if (age < 0 || age > windowMs) {
			return false;
		}
		double dx = x - lastLightningX;
		double dy = y - lastLightningY;
		double dz = z - lastLightningZ;
		// Squared distances are compared, so no square root is needed; a range of 6 allows up to
		// 36, so an offset of 3, 4, 5 blocks (50) is rejected.
		return (dx * dx + dy * dy + dz * dz) <= rangeBlocks * rangeBlocks;
	}
}
