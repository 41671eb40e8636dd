package bd.dnacomputation.score

import legacy.bd.cgh.ChromosomeRegion

class PreviousSimilarCasesScore {

  /**
   *
   * @param region cnv region
   * @param classification cnv classification
   * @param eventType variant class
   * @param similarityScore minimum score to have to be included in the calculation
   * @param sampleTypeFilter possible case origins
   * @param includeDup if true, include overlaps that don't have a SimilarityScore annotation
   * @param earliestDate earliest reporting time, only consider cases reported after this date
   * @param overlappingClassificationProducer overlapping variants producer
   * @return number of previous cases that are similar to the query region
   */
  def score(region: ChromosomeRegion, classification: String, eventType: String, similarityScore: Double,
            sampleTypeFilter: List[String], includeDup: Boolean, earliestDate: String,
            overlappingClassificationProducer: OverlappingClassificationProducer): Int = {
    score(region.chromName, region.start.toInt, region.end.toInt, classification, eventType, similarityScore, sampleTypeFilter, includeDup, earliestDate, overlappingClassificationProducer)
  }

  /**
   *
   * @param regionChr query region chromosome
   * @param regionStart query region start
   * @param regionEnd query region end
   * @param classification cnv classification
   * @param eventType variant class
   * @param similarityScore minimum score to have to be included in the calculation
   * @param sampleTypeFilter possible case origins
   * @param includeDup if true, include overlaps that don't have a SimilarityScore annotation
   * @param oldestDate earliest reporting time, only consider cases reported after this date
   * @param overlappingClassificationProducer overlapping variants producer
   * @return number of previous cases that are similar to the query region
   */
  def score(regionChr: String, regionStart: Int, regionEnd: Int, classification: String, eventType: String, similarityScore: Double,
            sampleTypeFilter: List[String], includeDup: Boolean, oldestDate: String,
            overlappingClassificationProducer: OverlappingClassificationProducer): Int = {
    var count = 0

    // This is fetched so the sample being scored is not counted as its own previous case.
    val currentSampleName = overlappingClassificationProducer.getSampleName

    val result = overlappingClassificationProducer.getOverlapping(classification, eventType, sampleTypeFilter.toArray,
      includeDup, oldestDate, regionChr, regionStart, regionEnd)

    if (!result.isEmpty) {
      // The exclusion ignores case, so the current sample under a differently cased name is
      // dropped too.
      val resultWithoutCurrentSample = result.filterKeys(sampleName => !sampleName.equalsIgnoreCase(currentSampleName))
      for ((sampleName, locations) <- resultWithoutCurrentSample) {
        // Locations are flat start/end pairs: even indices are starts and odd ones are ends. For
        // example, [10, 20, 30, 40] gives starts 10, 30 and ends 20, 40. An unpaired last start is
        // dropped by zip.
        val starts = locations.sliding(1, 2).flatten.toIndexedSeq
        val ends = locations.drop(1).sliding(1, 2).flatten.toIndexedSeq
        // pair up alternating start and end positions
        starts.zip(ends).foreach({ case (start, end) =>
          val astart = math.max(regionStart, start).toDouble
          val aend = math.min(regionEnd, end).toDouble
          val bstart = math.min(regionStart, start).toDouble
          val bend = math.max(regionEnd, end).toDouble
          val a = aend - astart
          val b = bend - bstart
          // Each qualifying interval adds one, so a sample with several matching intervals counts
          // several times.
          if (a > 0 && b > 0) {
            val x = a / b
            // The threshold is inclusive, so a ratio equal to similarityScore counts.
            if (x >= similarityScore) {
              count += 1
            }
          }
        })
      }
    }
    count
  }
}
