/*
 * Draws coupon rows in Compose. Three public wrappers pick the colours and the trailing action for
 * an unused, used or expired coupon, and each passes them to the private CouponItem, which lays
 * out the card. The card shows the title and validity range, the action at the right, and a rule
 * text that a tap toggles; its open state lives in remember. CouponsUseRule stands apart and goes
 * below the rows.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.Coupon
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.theme.colorTextDark
import com.gardatra.depressiondetection.ui.theme.colorTextNormal2
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.fbSp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The coupon rows of the coupon list (CouponRecordsfragment). No screen of this version hosts
// that list.

/** An unused coupon: its title, validity, a button that uses it, and its rule on demand. */
@Composable
@ExperimentalUnitApi
fun CouponNotUsed(coupon: Coupon, useCoupon: (Coupon) -> Unit) {
    // Only this state gets its own background and the dark title, and its action is a tappable
    // label that passes the coupon back to useCoupon.
    CouponItem(coupon, Color(0xFFFDF4CF), colorTextDark) {
        // clip comes before background and clickable, so both the fill and the touch ripple keep
        // the rounded shape; padding comes last, so the padded area is part of the tap target.
        Text(
            text = stringResource(R.string.use_coupon),
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(colorPrimary)
                .clickable { useCoupon(coupon) }
                .padding(horizontal = 12.dp, vertical = 4.dp),
            style = TextStyle(fontSize = 12.fbSp, color = Color.White)
        )
    }
}

/** A coupon already used. */
@Composable
@ExperimentalUnitApi
fun CouponUsed(coupon: Coupon) {
    // Used and expired rows share one background and title colour and differ only in their plain
    // label.
    CouponItem(coupon, Color(0xFFF2F2F2), colorTextNormal2) {
        Text(stringResource(R.string.coupon_used), style = TextStyle(fontSize = 12.fbSp, color = colorTextNormal2))
    }
}

/** A coupon past its end. */
@Composable
@ExperimentalUnitApi
fun CouponOutOfDate(coupon: Coupon) {
    CouponItem(coupon, Color(0xFFF2F2F2), colorTextNormal2) {
        Text(stringResource(R.string.coupon_out_of_date), style = TextStyle(fontSize = 12.fbSp, color = colorTextNormal2))
    }
}

/** The general rules under the list. */
@Composable
@ExperimentalUnitApi
fun CouponsUseRule() {
    // Emits its pieces without a wrapper, so they stack in whatever layout the caller places this
    // in.
    HSpacer(16.dp)
    Text(
        text = stringResource(R.string.coupons_use_rule),
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(fontSize = 12.fbSp, color = colorTextNormal2)
    )
    HSpacer(30.dp)
}

@Composable
@ExperimentalUnitApi
private fun CouponItem(coupon: Coupon, background: Color, titleColor: Color, action: @Composable () -> Unit) {
    // remember keeps the open flag across recompositions of this row, but it starts closed again
    // whenever the row leaves and re-enters the composition.
    val showRule = remember { mutableStateOf(false) }
    // Dates print as year.month.day in the device's default locale.
    val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    // The top padding comes before clip and background, so the 12.dp gap between cards stays
    // outside the white card.
    Column(
        Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(background)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the action does not take, which
            // pushes the action to the right edge.
            Column(Modifier.weight(1f)) {
                Text(coupon.couponsDiscountTitle, style = TextStyle(fontSize = 16.fbSp, color = titleColor))
                Text(
                    format.format(Date(coupon.startTime)) + " - " + format.format(Date(coupon.endTime)),
                    style = TextStyle(fontSize = 11.fbSp, color = colorTextNormal2)
                )
            }
            action()
        }
        // Each tap flips showRule, which recomposes the row and shows or hides the rule below.
        Text(
            text = stringResource(R.string.coupon_rule),
            modifier = Modifier
                .clickable { showRule.value = !showRule.value }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            style = TextStyle(fontSize = 11.fbSp, color = colorTextNormal2)
        )
        AnimatedVisibility(showRule.value) {
            Text(
                text = coupon.couponsUseRule,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = TextStyle(fontSize = 10.fbSp, color = colorTextNormal2)
            )
        }
    }
}
