/*
 * The tag lists shapes are filed under (ScoreProp.itemGroups).
 */
package tags

object ElementTags {
    fun of(vararg names: String): List<String> = names.toList()
}
