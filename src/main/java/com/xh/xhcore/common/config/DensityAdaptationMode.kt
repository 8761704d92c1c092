package com.xh.xhcore.common.config

/**
 * Which screen side the density adaptation scales against.
 */
enum class DensityAdaptationMode {
    /** Screen width maps to the basic width in dp. */
    ADAPTATION_MODE_WIDTH,
    /** Screen height maps to the basic height in dp. */
    ADAPTATION_MODE_HEIGHT
}
