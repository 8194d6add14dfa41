/*
 * Draws a flat, transparent top bar 48dp high. It has a white back arrow on the left and a bold
 * white title centred across the remaining width. The caller passes the title text and the back
 * action; with no arguments it shows no title and an arrow whose tap does nothing. The function is
 * marked ExperimentalUnitApi, so callers must opt in.
 */
package com.gardatra.depressiondetection.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.R

/**
 * Holds no state: a tap on the arrow goes straight to onClickBack, and each recomposition draws
 * from the arguments alone.
 */
@Composable
@ExperimentalUnitApi
fun FbAppbar(
    title : String = "",
    onClickBack : () -> Unit = {},
) {
    // A transparent background and zero elevation let the content behind show through with no
    // shadow. The white contentColor is the default for children that don't set their own color.
    TopAppBar(
        modifier = Modifier.height(48.dp),
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        elevation = 0.dp
    ){
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here. Size makes a 48dp touch target, clickable covers all of
            // it, and the padding applied after clickable shrinks only the drawn icon, to 48 −
            // 2×16 = 16dp.
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier
                    .size(48.dp)
                    .clickable(onClick = onClickBack)
                    .padding(16.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            // Two equal weights split the leftover width evenly, so the title sits midway between
            // the arrow and the trailing spacer.
            Spacer(Modifier.weight(weight = 1F))
            // The style is set inline rather than taken from typography; 18 fbSp bold white is the
            // same as the theme's button style.
            Text(
                text = title,
                color = Color.White,
                fontSize = 18.fbSp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.weight(weight = 1F))
            // Balances the back button so the title stays centred
            WSpacer(48.dp)
        }
    }
}
