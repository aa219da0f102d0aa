package model

import ixvelio.app.magiccut.data.template.Template

/** Width over height of the template's canvas (1 when the height is unknown). */
fun Template.ratio(): Float =
    if (aspectRatio.height <= 0) 1f else aspectRatio.width.toFloat() / aspectRatio.height
