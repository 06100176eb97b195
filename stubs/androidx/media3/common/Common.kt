// Stand-in de androidx.media3.common (AAR fora do Maven Central): só o que o player do app usa.
package androidx.media3.common

object C {
    const val TIME_UNSET = Long.MIN_VALUE + 1
}

class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic fun fromUri(uri: String) = MediaItem(uri)
    }
}

/** Falha de reprodução; errorCode diz a causa. */
class PlaybackException(msg: String?, causa: Throwable?, val errorCode: Int) : Exception(msg, causa) {
    companion object {
        const val ERROR_CODE_BEHIND_LIVE_WINDOW = 1002
        const val ERROR_CODE_IO_UNSPECIFIED = 2000
        const val ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001
        const val ERROR_CODE_IO_BAD_HTTP_STATUS = 2004
        const val ERROR_CODE_PARSING_MANIFEST_MALFORMED = 3002
    }
}

interface Player {
    interface Listener {
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onPlayerError(error: PlaybackException) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
