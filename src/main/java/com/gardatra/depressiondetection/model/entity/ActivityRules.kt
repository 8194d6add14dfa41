/*
 * Carries an activity's rules (user group, purchase count, course list, discount type and list,
 * use condition, threshold amount and count limit) and copies them across Android Parcels by hand.
 * writeToParcel writes the fields in declaration order, with the discount list preceded by its
 * size. CREATOR.createFromParcel reads them back in exactly that order, so any change to one
 * method must be mirrored in the other.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ActivityRules(
    // 用户群体
    val userGroups: Int,
    // 消费
    val ordersPurchased: Int,
    // 参与课程列表
    val tables: List<String>,
    // 赠卷类型 优惠券0 卡包 1
    val typeOfDiscount: Int,
    // 赠卷列表
    val discounts: List<Discount>,
    // 0元解锁 0  原价购买
    val conditionsOfUse: Int,
    // 满x元
    val fixedAmount: Float,
    // 1 不限次数 2
    val numberLimit: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(userGroups)
            writeInt(ordersPurchased)
            writeStringList(tables)
            writeInt(typeOfDiscount)
            // The count tells the reader how many Discount records follow; each Discount then
            // writes its own fields inline, right after the count.
            writeInt(discounts.size)
            discounts.forEach { discount: Discount ->
                discount.writeToParcel(dest, flags)
            }
            writeInt(conditionsOfUse)
            writeFloat(fixedAmount)
            writeInt(numberLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityRules> {
            override fun createFromParcel(source: Parcel): ActivityRules {
                return source.run {
                    val userGroups = readInt()
                    val ordersPurchased = readInt()
                    // The !! at construction assumes a list was written here; writeToParcel always
                    // writes the non-null tables field.
                    val tables = createStringArrayList()
                    val typeOfDiscount = readInt()
                    val size = readInt()
                    // The list is presized to the stored count; for example, size 3 reads three
                    // consecutive Discount records through Discount's CREATOR, found by
                    // parcelableCreator.
                    val discounts = ArrayList<Discount>(size).apply {
                        repeat(size) {
                            this += parcelableCreator<Discount>().createFromParcel(source)!!
                        }
                    }
                    // Reading resumes right after the last Discount, so Discount's read must
                    // consume exactly what its writeToParcel wrote, or every later field shifts.
                    val conditionsOfUse = readInt()
                    val fixedAmount = readFloat()
                    val numberLimit = readInt()
                    ActivityRules(
                        userGroups,
                        ordersPurchased,
                        tables!!,
                        typeOfDiscount,
                        discounts,
                        conditionsOfUse,
                        fixedAmount,
                        numberLimit
                    )
                }
            }

            override fun newArray(size: Int): Array<ActivityRules?> {
                return arrayOfNulls(size)
            }
        }
    }
}
