/*
 * Holds one memo record with its category, tag, text, photo, schedule start and end (each split
 * into year, month, day, hour and minute plus a separate string form), location, timestamps and
 * flags. The companion supplies snake_case key strings for most properties.
 */
package net.raltatia.category_notes.model

/**
 * Every property has a default, so Memo() gives an empty record. dayFlg is the only val, so it can
 * change only through the constructor or copy().
 */
data class Memo(
    var recno: Int = 0,
    var cateId: Int = 0,    //カテゴリID
    var cateTitle: String = "",
    var iconId: Int = 0,    //icon_id
    var tagId: Int = 0,    //タグID
    var memo: String = "",    //メモ
    var photoName: String = "",    //写真ファイル名
    var photoUri: String = "",    //写真URI
    var scheSYear: Int = 0,    //スケジュール開始（年）
    var scheSMonth: Int = 0,    //スケジュール開始（月）
    var scheSDay: Int = 0,    //スケジュール開始（日）
    var scheSHour: Int = 0,    //スケジュール開始（時）
    var scheSMinute: Int = 0,    //スケジュール開始（分）
    var scheSTime: String = "",    //スケジュール開始（文字）
    var scheEYear: Int = 0,    //スケジュール終了日（年）
    var scheEMonth: Int = 0,    //スケジュール終了日（月）
    var scheEDay: Int = 0,    //スケジュール終了日（日）
    var scheEHour: Int = 0,    //スケジュール終了時間（時）
    var scheEMinute: Int = 0,    //スケジュール終了時間（分）
    var scheETime: String = "",    //スケジュール終了（文字）

    var scheLocation: String = "",    //スケジュール場所
    var createTime: String = "",    //作成日時
    var updateTime: String = "",    //更新日時
    var photo: Boolean = false,
    var schedule: Boolean = false,
    var alarm: Boolean = false,
    val dayFlg: Int = 0,
    var otherInt1: Int = 0
){

    /**
     * No keys exist for cateTitle, iconId, photo, schedule, alarm or dayFlg, so code that works
     * through these keys never touches those properties.
     */
    companion object {
        const val RECNO             = "recno"
        const val CATE_ID           = "cate_id"
        const val TAG_ID            = "tag_id"
        const val MEMO              = "memo"
        const val PHOTO_NAME        = "photo_name"
        const val PHOTO_URI         = "photo_uri"
        /**
         * The start keys line up one to one with the scheS properties.
         */
        const val SCHE_S_YEAR       = "sche_s_year"
        const val SCHE_S_MONTH      = "sche_s_month"
        const val SCHE_S_DAY        = "sche_s_day"
        const val SCHE_S_HOUR       = "sche_s_hour"
        const val SCHE_S_MINUTE     = "sche_s_minute"
        const val SCHE_S_TIME       = "sche_s_time"
        /**
         * The end keys mirror the scheE properties.
         */
        const val SCHE_E_YEAR       = "sche_e_year"
        const val SCHE_E_MONTH      = "sche_e_month"
        const val SCHE_E_DAY        = "sche_e_day"
        const val SCHE_E_HOUR       = "sche_e_hour"
        const val SCHE_E_MINUTE     = "sche_e_minute"
        const val SCHE_E_TIME       = "sche_e_time"
        const val SCHE_LOCATION     = "sche_location"
        const val CREATE_TIME       = "create_time"
        const val UPDATE_TIME       = "update_time"
        const val OTHER_INT1        = "other_int1"
    }
}
