/*
 * Tests PreviousSimilarCasesScore with a producer that answers from a fixed per-chromosome map.
 * The tests check both the region form and the chromosome-name form, the dropping of the current
 * sample, and the inclusive threshold.
 */
package bd.dnacomputation.score

import legacy.bd.cgh.ChromosomeRegion
import org.junit.Assert.assertEquals
import org.junit.Test

class PreviousSimilarCasesScoreTest {

  /** A caller's producer: the cases it holds on each chromosome, as flat start/end pairs by sample name. */
  private def producer(sampleName: String, cases: Map[String, Map[String, Seq[Int]]]) = new OverlappingClassificationProducer {
    def getOverlapping(classification: String, eventType: String, sampleTypes: Array[String], includeDup: Boolean,
                       earliestDate: String, chr: String, start: Int, end: Int): Map[String, Seq[Int]] =
      // Looks up by chromosome name, so a region on chromosome 23 must be asked for as chrX.
      cases.getOrElse(chr, Map.empty)

    def getSampleName: String = sampleName
  }

  private def score(region: ChromosomeRegion, threshold: Double, producer: OverlappingClassificationProducer) =
    new PreviousSimilarCasesScore().score(region, "pathogenic", "CN Gain", threshold, List("Postnatal"), false,
      "2020-01-01", producer)

  @Test
  def scoreCountsSimilarPreviousCasesInBothForms(): Unit = {
    val cases = producer("Current", Map("chrX" -> Map("S1" -> Seq(1000, 2000, 5000, 6000), "S2" -> Seq(1200, 2000),
      "S3" -> Seq(1900, 2100))))
    // S1's first pair matches 1000-2000 exactly and S2 scores 800/1000, while S3 reaches only
    // 100/1100, giving 2.
    assertEquals(2, score(new ChromosomeRegion(23, 1000, 2000), 0.5, cases))
    assertEquals(2, new PreviousSimilarCasesScore().score("chrX", 1000, 2000, "pathogenic", "CN Gain", 0.5,
      List("Postnatal"), false, "2020-01-01", cases))
  }

  @Test
  def currentSampleIsDroppedWhateverItsCaseAndTheThresholdIsInclusive(): Unit = {
    val cases = producer("Sample-A", Map("chr7" -> Map("SAMPLE-a" -> Seq(1000, 2000), "S3" -> Seq(1500, 2000))))
    // SAMPLE-a matches the current sample when case is ignored, and S3 scores exactly 500/1000 =
    // 0.5, which is still counted.
    assertEquals(1, score(new ChromosomeRegion(7, 1000, 2000), 0.5, cases))
  }
}
