// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer: only the listener the app implements.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
