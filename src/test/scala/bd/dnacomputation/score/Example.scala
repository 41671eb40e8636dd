/*
 * Runs each scorer once on a chr1:1000-2000 event and prints the results. The known regions, DGV
 * entries and previous-cases producer are built inline, as a caller would supply them.
 */
package bd.dnacomputation.score

import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome, ValuedRegion}
import legacy.bd.nexus.data.AnnotatedRegions.RegionData

/**
 * The library at work: the caller's part is the known regions, the DGV entries and the producer of previous cases.
 */
object Example {
  def main(args: Array[String]): Unit = {
    val event = new ChromosomeRegion(1, 1000, 2000)
    val known = new ValuedGenome(Seq(new ChromosomeRegion(1, 1200, 2000), new ChromosomeRegion(1, 1500, 3000),
      new ChromosomeRegion(2, 1000, 2000)).map(r => new ValuedRegion[Integer](r, 1)))
    val dgv = new ValuedGenome(Seq((1, 900, 1900, "12", "2", "1000001", "Study A 2006"),
      (1, 1500, 2500, "0", "30", "1000002", "Study B 2008"), (1, 5000, 6000, "8", "0", "1000003", "Study C 2010"))
      .map({ case (chr, start, end, gains, losses, pubmedId, ref) => new ValuedRegion(new ChromosomeRegion(chr, start, end),
        new RegionData(Map("observedgains" -> gains, "observedlosses" -> losses, "pubmedid" -> pubmedId, "reference" -> ref)))
      }))
    // Returns a fixed map whatever the query; Patient-7 differs from the sample name only in case,
    // and PreviousSimilarCasesScoreTest expects such a sample to be dropped.
    val producer = new OverlappingClassificationProducer {
      def getOverlapping(classification: String, eventType: String, sampleTypes: Array[String], includeDup: Boolean,
                         earliestDate: String, chr: String, start: Int, end: Int): Map[String, Seq[Int]] =
        Map("Patient-7" -> Seq(1000, 2000), "Patient-3" -> Seq(1100, 2000, 4000, 4500), "Patient-5" -> Seq(1800, 2600))

      def getSampleName: String = "patient-7"
    }

    // 1500-3000 shares 500 of a 2000 union, so 0.25.
    println("region score of chr1:1000-2000 and chr1:1500-3000: " +
      EventSimilarity.regionScore(event, new ChromosomeRegion(1, 1500, 3000)))
    // Known 1200-2000 scores 800/1000 = 0.8, the best on chr1, and the chr2 region is ignored; at
    // 0.5 only that region counts.
    println("event similarity to known regions: " + new EventSimilarity().score(known, event, 1))
    println("similar known cases at 0.5: " + new SimilarCases(known, event, 0.5).countSimilarCases())
    // Entry 900-1900 overlaps 900 of an 1100 union, about 0.82, and 1500-2500 gives 500/1500;
    // 5000-6000 lies outside the event.
    val result = new DGVSimilarity().score(dgv, event, 1)
    println("DGV similarity " + result.maxAdjustedOverlap + ": " + DGVSimilarity.similarityExplanation(result) +
      ", " + DGVSimilarity.hyperlink(result.pubmedId))
    // 3000-4000 meets none of the three entries, so the empty result's text is printed.
    println("DGV similarity of chr1:3000-4000: " +
      DGVSimilarity.similarityExplanation(new DGVSimilarity().score(dgv, new ChromosomeRegion(1, 3000, 4000), 1)))
    println("previous similar cases at " + producer.similarityScoreDefault + ": " + new PreviousSimilarCasesScore().score(
      event, "pathogenic", "CN Gain", producer.similarityScoreDefault, List("Postnatal"), false, "2020-01-01", producer))
  }
}
