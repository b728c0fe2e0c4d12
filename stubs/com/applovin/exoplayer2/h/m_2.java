// Stand-in for the ExoPlayer copy inside the AppLovin SDK (R8 names); nothing here reaches it.
package com.applovin.exoplayer2.h;

public final class m_2 {
}
