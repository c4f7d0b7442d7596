// Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp), which no registry serves: player
// settings. The platform player behind the stand-in needs none, so it carries none.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
