/*
 * Tests region scoring as intersection over union, the best-overlap score against known regions,
 * and the inclusive threshold count of SimilarCases. It also checks that the producer traits can
 * be implemented with the legacy region types.
 */
package bd.dnacomputation.score

import legacy.bd.cgh.model.ValuedRegionList
import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome, ValuedRegion}
import org.junit.Assert.assertEquals
import org.junit.Test

class EventSimilarityTest {
  private val query = new ChromosomeRegion(1, 100, 200)

  private def genome(regions: ChromosomeRegion*) = new ValuedGenome(regions.map(r => new ValuedRegion[Integer](r, 1)))

  private val known = genome(new ChromosomeRegion(1, 100, 200), new ChromosomeRegion(1, 120, 200),
    new ChromosomeRegion(1, 150, 300))

  @Test
  def regionScoreIsIntersectionOverUnion(): Unit = {
    // 150-300 shares 150-200 with the query, 50 over a 200 union, giving 0.25; 200-250 only
    // touches the query's end and scores 0.
    assertEquals(0.25, EventSimilarity.regionScore(query, new ChromosomeRegion(1, 150, 300)), 1e-9)
    assertEquals(0.0, EventSimilarity.regionScore(query, new ChromosomeRegion(1, 200, 250)), 0.0)
  }

  @Test
  def scoreIsTheBestOverlapAmongKnownRegionsOfACaller(): Unit = {
    val producer = new KbRegionsProducer {
      def getCnvKbRegions(classification: String): ValuedGenome[_] =
        genome(new ChromosomeRegion(1, 150, 300), new ChromosomeRegion(1, 120, 200))

      def getSnpKbRegions(classification: String): ValuedGenome[_] = genome()
    }
    // Of the producer's two regions, 120-200 gives 80/100 = 0.8 and 150-300 gives 0.25, so the
    // best, 0.8, is expected.
    assertEquals(0.8, new EventSimilarity().score(producer.getCnvKbRegions("pathogenic"), query, 1), 1e-9)
  }

  @Test
  def similarCasesCountsOverlapsReachingTheThresholdInclusive(): Unit = {
    // The known regions score 1.0, 0.8 and 0.25, so a 0.8 threshold admitting exactly two shows
    // the bound is inclusive.
    assertEquals(2, new SimilarCases(known, query, 0.8).countSimilarCases())
  }

  @Test
  def touchingRegionsAndOtherChromosomesDoNotOverlap(): Unit = {
    // 0-100 and 200-250 meet the query only at its ends, and chromosome 2 differs, so even a zero
    // threshold counts none.
    val others = genome(new ChromosomeRegion(1, 0, 100), new ChromosomeRegion(1, 200, 250),
      new ChromosomeRegion(2, 100, 200))
    assertEquals(0.0, new EventSimilarity().score(others, query, 1), 0.0)
    assertEquals(0, new SimilarCases(others, query, 0.0).countSimilarCases())
  }

  @Test
  def callerImplementsTheOtherProducersOverTheLibrarysTypes(): Unit = {
    val acmg = new AcmgScoreProducer {
      // Stub scores are built from the arguments, so each assertion traces to its inputs: -1 times
      // the 100-long query gives -100.
      def getCnvAcmgScore(callValue: Int, region: ChromosomeRegion): Double = callValue * (region.end - region.start)
    }
    val sap = new EventSapProducer {
      def getCnSapScore(eventVr: ValuedRegion[Integer]): Double = eventVr.getValue.doubleValue

      def getSnpSapScore(eventVr: ValuedRegion[Integer]): Double = -eventVr.getValue.doubleValue

      def getSeqVarSapScore(affectedGenes: ValuedRegionList[String]): Double = affectedGenes.size

      def getSvSapScore(svRegions: Iterable[ChromosomeRegion]): Double = svRegions.size
    }
    val genes = new ValuedRegionList[String]
    genes.add(new ValuedRegion(query, "GENE1"))
    assertEquals(-100.0, acmg.getCnvAcmgScore(-1, query), 0.0)
    assertEquals(1.0, sap.getCnSapScore(new ValuedRegion[Integer](query, 1)), 0.0)
    assertEquals(1.0, sap.getSeqVarSapScore(genes), 0.0)
  }
}
