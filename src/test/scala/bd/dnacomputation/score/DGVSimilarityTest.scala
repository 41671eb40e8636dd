/*
 * Checks DGVSimilarity against a three-entry DGV genome. The tests expect score to pick the best
 * overlapping entry on the event's chromosome and weight it by case count and call direction, and
 * the companion object to turn a result into text and a search link.
 */
package bd.dnacomputation.score

import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome, ValuedRegion}
import legacy.bd.nexus.data.AnnotatedRegions.RegionData
import org.junit.Assert.{assertEquals, assertSame}
import org.junit.Test

class DGVSimilarityTest {
  private val event = new ChromosomeRegion(1, 100, 200)

  /**
   * Derives each entry's reference text from its PubMed id, so a result's ref can be checked
   * against its id.
   */
  private def entry(chromosome: Int, start: Long, end: Long, gains: String, losses: String, pubmedId: String) =
    new ValuedRegion(new ChromosomeRegion(chromosome, start, end), new RegionData(Map("observedgains" -> gains,
      "observedlosses" -> losses, "pubmedid" -> pubmedId, "reference" -> ("Study " + pubmedId))))

  private val dgv = new ValuedGenome(Seq(entry(1, 150, 300, "3", "", "111"), entry(1, 100, 180, "10", "0", "222"),
    entry(2, 100, 200, "50", "50", "333")))

  @Test
  def scoreTakesTheBestEntryOnTheEventsChromosome(): Unit = {
    val result = new DGVSimilarity().score(dgv, event, 1)
    // Entry 100-180 overlaps 100-200 by 80 of a 100 union, giving 0.8, which beats 150-300 at
    // 50/200; the expected adjusted value is 0.8 times a logistic of half its 10 gains.
    assertEquals(0.8 / (1 + math.exp(-5)), result.maxAdjustedOverlap, 1e-9)
    assertEquals(0.8, result.maxOverlap, 1e-9)
    assertEquals(10, result.count)
    assertEquals("222", result.pubmedId)
    assertEquals("Study 222", result.ref)
  }

  @Test
  def explanationGivesOverlapCasesAndReference(): Unit = {
    assertEquals("80% similarity to 10 cases reported in Study 222",
      DGVSimilarity.similarityExplanation(new DGVSimilarity().score(dgv, event, 1)))
  }

  @Test
  def hyperlinkSearchesPubmed(): Unit = {
    assertEquals("http://www.ncbi.nlm.nih.gov/pubmed?cmd=search&term=222", DGVSimilarity.hyperlink("222"))
  }

  @Test
  def noOverlapGivesTheEmptyResultAndItsText(): Unit = {
    // 300-400 only touches the entry ending at 300, and chromosome 3 has no entries, so both calls
    // must return the shared empty instance.
    val touching = new DGVSimilarity().score(dgv, new ChromosomeRegion(1, 300, 400), 1)
    assertSame(DGVSimilarity.EMPTY_RESULT, touching)
    assertSame(DGVSimilarity.EMPTY_RESULT, new DGVSimilarity().score(dgv, new ChromosomeRegion(3, 100, 200), 1))
    assertEquals("No similar CNV found", DGVSimilarity.similarityExplanation(touching))
  }

  @Test
  def gainAgainstALossEventIsWeightedLower(): Unit = {
    val gains = new ValuedGenome(Seq(entry(1, 100, 200, "4", "0", "444")))
    val matching = new DGVSimilarity().score(gains, event, 1).maxAdjustedOverlap
    // The same region scored with a loss call (-1) against a gain-only entry is expected at a
    // fifth of the matching score.
    assertEquals(matching * 0.2, new DGVSimilarity().score(gains, event, -1).maxAdjustedOverlap, 1e-9)
  }

  @Test
  def blankCountDecodesAsZero(): Unit = {
    val lossOnly = new ValuedGenome(Seq(entry(1, 100, 200, " ", "5", "555")))
    val result = new DGVSimilarity().score(lossOnly, event, -1)
    assertEquals(5, result.count)
    // The blank gain count decodes as zero, while 5 losses match the loss call, giving a full
    // overlap of 1 times a logistic of 2.5.
    assertEquals(1 / (1 + math.exp(-2.5)), result.maxAdjustedOverlap, 1e-9)
  }
}
