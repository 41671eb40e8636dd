package legacy.bd.nexus.data

object AnnotatedRegions {

  /**
   * The annotation of one region
   * @param fields the annotation's fields as text, by column name
   */
  class RegionData(val fields: Map[String, String])
}
