/*
 * Data models for the main-screen features: VIP plans, coupons, album and score lists, play
 * history, orders and payment data. Most are plain data classes extending BaseBean, some wrapping
 * a paged list under `datas` or `list`. VipBean, CouponBean and Material implement Parcelable by
 * hand. Their writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back sequentially with no field names.
 */
package com.fennonex.ladder_module.activity.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.fennonex.ladder_module.bean.BaseBean
import com.fennonex.ladder_module.bean.NewOpernDetailBean
import com.fennonex.ladder_module.bean.OpernDetailBean

/*
* 所有首页业务界面相关的数据模型bean
*/
object CcMainBeans {
    //CC-vip相关bean
    data class VipBean(
            val desc: String,
            val discount_desc: String,
            val inline_price: Int,
            val ios_check: Int,
            val ipad_product_id: String,
            val iphone_product_id: String,
            val last_time: String,
            val name: String,
            val name_desc: String,
            val photo: String,
            var price: Int? = 0,
            val second_desc: String,
            val second_desc_001: String,
            val service: String,
            val timesec: Int,
            val vip_id: Int?,
            val vtype: Int
    ) : Parcelable {
        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents() = 0

        // Nullable ints are written as a presence flag (0/1) followed by the value
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // This order must match the constructor argument order in Creator.createFromParcel;
            // inserting a field in one place only shifts every later read onto the wrong value.
            writeString(desc)
            writeString(discount_desc)
            writeInt(inline_price)
            writeInt(ios_check)
            writeString(ipad_product_id)
            writeString(iphone_product_id)
            writeString(last_time)
            writeString(name)
            writeString(name_desc)
            writeString(photo)
            // price is a var, so Kotlin cannot smart-cast it after the null check; copying it into
            // a local val allows that. The qualifier is needed because inside with(dest) a bare
            // this is the Parcel. Example: price 1999 writes 1 then 1999, while null writes only
            // 0.
            val price = this@VipBean.price
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price)
            }
            writeString(second_desc)
            writeString(second_desc_001)
            writeString(service)
            writeInt(timesec)
            // vip_id is a val, so the null check smart-casts it directly without a local copy.
            if (vip_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(vip_id)
            }
            writeInt(vtype)
        }

        /**
         * Reads values back in the write order. Each readString() is forced non-null with !!, so a
         * null written for a String field throws NullPointerException here. For the nullable ints,
         * a flag of 0 yields null without consuming another int, which keeps the following reads
         * aligned.
         */
        class Creator : Parcelable.Creator<VipBean> {
            override fun createFromParcel(parcel: Parcel): VipBean = VipBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt()
            )

            /**
             * Called by the framework to allocate typed arrays when unparcelling arrays of
             * VipBean.
             */
            override fun newArray(size: Int): Array<VipBean?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VipBean> = Creator()
        }
    }

    /**
     * Generic wrapper whose list may be null, so callers must handle a missing list and not only
     * an empty one.
     */
    data class BaseListBean<T>(val list: List<T>?) : BaseBean()
    /**
     * Like BaseListBean but with an extra explain text, which defaults to "-1" when a caller
     * constructs it without one.
     */
    data class VipListBean<T>(val list: List<T>?, val explain: String? = "-1") : BaseBean()

    /**
     * Unlike the other paged wrappers, total_count and total_pages are Strings, so they need
     * parsing before any numeric comparison.
     */
    data class NewDetailAlbumListBean(
            val list: Array<DetailAlbumBean>,
            val total_count: String,
            val total_pages: String
    ) : BaseBean()

    /**
     * The list items come from NewOpernDetailBean, while the counts are nullable and default to 0
     * when constructed without them.
     */
    data class TryOpernListBean(val datas: Datas) : BaseBean() {
        data class Datas(
                val total_count: Int? = 0,
                val total_pages: Int? = 0,
                val list: Array<NewOpernDetailBean.NewDetailBean>
        )
    }

    /**
     * datas is nullable, so an absent page must be checked before reading total_count or list.
     */
    data class HistoryListBean(val datas: listBean?) : BaseBean() {
        data class listBean(val total_count: Int, val total_pages: Int, val list: Array<OpernDetailBean.DetailBean>)
    }

    //CC_专辑播放列表数据模型
    data class DetailAlbumListBean(val datas: listBean?, var selectedItem_Id: Int) : BaseBean() {
        /**
         * selectedItem_Id in the outer class is a var, so the selection can be updated in place
         * without rebuilding the list.
         */
        data class listBean(val total_count: Int, val total_pages: Int, val list: Array<DetailAlbumBean>)
    }

    //CC_专辑播放列表bean类
    data class DetailAlbumBean(
            val learning_id: String?,
            val learning_name: String? = "",
            val upload_user_name: String?,
            val upload_user_img: String?,
            val tonality: String?,
            val tonality_key: String?,
            val puid: String? = "-1",
            val opern_type_desc: String?,
            val hit_num: String?,
            val image_address: String?,
            val play_json: String?,
            val audition_urtext: String?,
            val play_type: String?,
            val display_resource: String?,
            val paytype: String?,
            val force_free: String?,
            val cid: Int? = null,
            val has_collect: Int? = 0,
            val old_id: String,
            val is_online: String? = "1",
            val id: String?,
            val album_id: String? = "-1",
            val is_allow_ladder_player: String? = null
    ) : BaseBean()

    //CC_收藏专辑bean
    class CollectAlbumBean : BaseBean()

    //CC_发送收藏bean
    data class SetStatusForOpernBean(val datas: Boolean?) : BaseBean()

    //CC_会员优惠券
    data class VipCouponBean(val datas: CouponData? = CouponData()) : BaseBean() {
        /**
         * Every field has a default, and the outer datas defaults to CouponData(). An
         * argument-less VipCouponBean therefore has counts 0, adv_picture "0" and a null list,
         * rather than a null datas.
         */
        data class CouponData(val total_count: Int? = 0, val total_pages: Int? = 0,
                              val adv_picture: String? = "0",
                              val list: List<CouponBean>? = null
        )
    }

    //CC_会员优惠券详情
    data class CouponBean(var id: String? = "",
                          val vtype: String? = "",
                          val uid: String? = "",
                          val discount: String? = "",
                          val discount_desc: Int? = 0,
                          val discount_price: String? = "",
                          val discount_price_desc: String? = "",
                          val title: String? = "",
                          val description: String? = "",
                          val content: String? = "",
                          val state: Int,
                          val state_desc: String? = "",
                          val expire_time: String? = "",
                          val created: String? = "",
                          val discount_type: String? = "",
                          val description01: String? = "",
                          val code: String? = ""
    ) : Parcelable {
        /**
         * No file descriptors or other special objects are written, hence 0.
         */
        override fun describeContents() = 0

        /**
         * Every string field here is nullable and goes straight to writeString, which accepts
         * null. Only the nullable Int discount_desc needs a presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(vtype)
            writeString(uid)
            writeString(discount)
            // Example: discount_desc 8 writes 1 then 8, while null writes only 0; Creator reads
            // the flag first.
            if (discount_desc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discount_desc)
            }
            writeString(discount_price)
            writeString(discount_price_desc)
            writeString(title)
            writeString(description)
            writeString(content)
            // state is a non-null Int, so it is written without a flag and read back with a plain
            // readInt.
            writeInt(state)
            writeString(state_desc)
            writeString(expire_time)
            writeString(created)
            writeString(discount_type)
            writeString(description01)
            writeString(code)
        }

        /**
         * Reads mirror writeToParcel exactly. No !! is applied here because every String property
         * is nullable.
         */
        class Creator : Parcelable.Creator<CouponBean> {
            override fun createFromParcel(parcel: Parcel): CouponBean = CouponBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            /**
             * Allocates the typed array the framework needs when unparcelling arrays of
             * CouponBean.
             */
            override fun newArray(size: Int): Array<CouponBean?> = arrayOfNulls(size)
        }

        /**
         * The static CREATOR field lets Android rebuild CouponBean from a Bundle or Intent.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponBean> = Creator()
        }
    }

    //CC_下单返回bean
    data class PlaceVipOrderBean(
            val order_id: String,
            val vip_info: VipInfoBean
    ) : BaseBean() {
        /**
         * Fields overlap VipBean but with different types: timesec is Long, and inline_price,
         * price and vip_id are Strings. Values cannot be copied between the two without
         * conversion.
         */
        data class VipInfoBean(
                val expire_date: String,
                val service: String,
                val vtype: Int,
                val ios_check: Int,
                val vip_id: String,
                val name: String,
                val timesec: Long,
                val inline_price: String,
                var price: String,
                val desc: String,
                val photo: String,
                val expire_day: Int?,
                val purchase_desc: String?,
                val prevent_refund: String?
        )
    }

    //CC_支付数据bean
    data class PayDataBean(val list: DataBean?) : BaseBean() {
        /**
         * Holds the parameters for a payment request. Several fields have constructor defaults,
         * for example charset "utf-8", version "1.0" and pay_type 0. Those declared var can be
         * overwritten after construction, before the request is built. `package` needs backticks
         * because it is a Kotlin keyword.
         */
        data class DataBean(
                val order_id: String?,
                val appid: String,
                val partnerid: String,
                val prepayid: String,
                val `package`: String,
                val timestamp: String,
                val noncestr: String,
                val sign: String,
                val app_id: String,
                var charset: String = "utf-8",
                var sign_type: String = "RSA2",
                var method: String = "alipay.trade.app.pay",
                var biz_content: String,
                var version: String = "1.0",
                val notify_url: String,
                val orderInfo: String,
                val price: String? = "0.00",
                val goods_titile: String?,
                val payment_description: String?,
                val invoice_number: String?,
                val usd: String,
                val alipay_fq: String? = "3",
                var pay_type: Int = 0,
                val from: String? = ""
        )
    }

    /**
     * A plain data class that does not implement Parcelable itself.
     */
    data class Item(
            val desc: String,
            val font_color: String,
            val image: String,
            val title: String
    ) : java.io.Serializable

    /**
     * Visual styling for a VIP item: colours, an optional icon background and an optional list of
     * Item entries.
     */
    data class Material(
            val bg_color: String,
            val icon_bg: String?,
            val item: List<Item>?,
            val price_color: String
    ): Parcelable {
        override fun describeContents() = 0

        // The list is written as a presence flag, its size and then each element
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
            // bg_color is non-null and read back with !!, while icon_bg may be null, which
            // writeString stores as a null marker.
            writeString(bg_color)
            writeString(icon_bg)
            if (item == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: two items write 1, 2 and then two values; a null list writes only 0, so
                // Creator reads no size.
                writeInt(item.size)
                for (element in item) {
                    // writeValue stores a type tag before each value, so readValue can pick the
                    // matching reader on the way back.
                    writeValue(element)
                }
            }
            writeString(price_color)
        }

        class Creator : Parcelable.Creator<Material> {
            override fun createFromParcel(parcel: Parcel): Material {
                val bgColor = parcel.readString()!!
                val iconBg = parcel.readString()
                // Left unassigned here and set in exactly one branch below, so Kotlin accepts it
                // as a val.
                val list: ArrayList<Item>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    // Presizing to the written count avoids regrowing the list while reading.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        // Material's class loader is passed so readValue can resolve application
                        // classes; the result is cast back to Item.
                        list.add(parcel.readValue(Material::class.java.classLoader) as Item)
                    }
                }
                // price_color was written last, so it is read last, after the list block has
                // consumed its flag, size and elements.
                val priceColor = parcel.readString()!!
                return Material(bgColor, iconBg, list, priceColor)
            }

            /**
             * Supplies typed arrays for unparcelling arrays of Material.
             */
            override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Material> = Creator()
        }
    }

    //CC_订单状态bean
    data class OrderStateBean(
            val order_state: Int,
            val is_first_order: Int?
    ) : BaseBean()
}
