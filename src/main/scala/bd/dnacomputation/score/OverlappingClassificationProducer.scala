package bd.dnacomputation.score

/**
 * This abstraction provides a way to decouple the score computation from
 * the actual implementation for querying annotations
 */
trait OverlappingClassificationProducer {

  val similarityScoreDefault = 0.9

  /**
   * Maps sample name to flat start/end pairs, as PreviousSimilarCasesScore reads them.
   */
  def getOverlapping(classification: String, eventType: String, sampleTypes: Array[String], includeDup: Boolean,
                     earliestDate: String, chr: String, start: Int, end: Int): Map[String, Seq[Int]]

  def getSampleName: String
}
