package ixvelio.app.magiccut.screen.editor.addtext

import android.graphics.Color
import android.graphics.Typeface
import ixvelio.app.magiccut.screen.editor.common.TextItem

/** The text styles the add-text dialog offers, the plain one first. */
fun getTextItemSamples(): List<TextItem> = listOf(
    TextItem(id = 1, textColor = Color.BLACK, backgroundColor = Color.WHITE),
    TextItem(id = 2, textColor = Color.WHITE, backgroundColor = Color.BLACK, textStyle = Typeface.BOLD),
    TextItem(id = 3, textColor = Color.parseColor("#8E4BFF"), backgroundColor = Color.parseColor("#F3EBFF"), font = "serif", textStyle = Typeface.BOLD_ITALIC),
    TextItem(id = 4, textColor = Color.parseColor("#F44336"), backgroundColor = Color.parseColor("#FFF3E0"), allCaps = true, textStyle = Typeface.BOLD),
    TextItem(id = 5, textColor = Color.parseColor("#2196F3"), backgroundColor = Color.WHITE, font = "monospace", characterSpacing = 0.1f),
    TextItem(id = 6, textColor = Color.parseColor("#FFEB3B"), backgroundColor = Color.parseColor("#303030"), font = "sans-serif-condensed", allCaps = true),
    TextItem(id = 7, textColor = Color.parseColor("#4CAF50"), backgroundColor = Color.parseColor("#E8F5E9"), font = "cursive"),
    TextItem(id = 8, textColor = Color.parseColor("#E91E63"), backgroundColor = Color.WHITE, font = "serif", textStyle = Typeface.ITALIC),
    TextItem(id = 9, textColor = Color.BLACK, backgroundColor = Color.parseColor("#FFEB3B"), font = "sans-serif-black", allCaps = true, characterSpacing = 0.05f),
    TextItem(id = 10, textColor = Color.parseColor("#00BCD4"), backgroundColor = Color.parseColor("#263238"), font = "sans-serif-light"),
    TextItem(id = 11, textColor = Color.parseColor("#795548"), backgroundColor = Color.parseColor("#EFEBE9"), font = "serif-monospace"),
    TextItem(id = 12, textColor = Color.WHITE, backgroundColor = Color.parseColor("#8E4BFF"), textStyle = Typeface.BOLD, characterSpacing = 0.15f),
)
