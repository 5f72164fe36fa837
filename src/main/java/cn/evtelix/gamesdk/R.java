package cn.evtelix.gamesdk;

public final class R {
}
