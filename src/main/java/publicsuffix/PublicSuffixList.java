/*
 * Finds the registrable part of a host name, meaning its public suffix plus one more label, using
 * two rule lists bundled as a gzip resource. The first caller of getEffectiveTldPlusOne wins a
 * compare-and-set and loads both lists through readList and loadLists, while every later caller
 * waits on a one-shot latch; setListBytes can supply the lists instead. findRules uses findMatch
 * to binary-search the byte lists for exact, wildcard and exception rules. getEffectiveTldPlusOne
 * then turns the chosen rule's label count into how many trailing labels of the input to keep.
 */
package publicsuffix;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;

import okhttp3.internal.platform.Platform;

import strings.StringDecoder;

public final class PublicSuffixList {

    /**
     * Decoded once at class initialisation; being public and non-final, it can be replaced before
     * the first lookup triggers loadLists.
     */
    public static String PUBLIC_SUFFIX_RESOURCE = StringDecoder.decode(new byte[]{}, "");

    private static final byte BANG = 33;
    private static final byte[] WILDCARD_RULE = new byte[] { 42 };

    private static final String[] EMPTY_RULES = new String[0];
    private static final String[] DEFAULT_RULES = {StringDecoder.decode(new byte[]{}, "")};

    private static final PublicSuffixList INSTANCE = new PublicSuffixList();

    /**
     * Set to true once, and the thread that flips it is the one that reads the resource.
     */
    private final AtomicBoolean readStarted = new AtomicBoolean(false);

    /**
     * Released once when loading ends, whether it succeeded or failed, so waiting lookups never
     * block forever.
     */
    private final CountDownLatch loadedLatch = new CountDownLatch(1);

    /**
     * Newline-terminated rule bytes; null until a load succeeds, and written and checked under
     * this object's lock.
     */
    private byte[] ruleBytes;

    private byte[] exceptionRules;

    public static PublicSuffixList getInstance() {
        return INSTANCE;
    }

    public String getEffectiveTldPlusOne(String domain) {
        if (domain == null) throw new NullPointerException(StringDecoder.decode(new byte[]{}, ""));

        String ascii = IDN.toUnicode(domain);
        String[] labels = ascii.split(StringDecoder.decode(new byte[]{}, ""));

        String[] rule = findRules(labels);
        // A normal rule covering every label means the whole name is itself a public suffix, so
        // there is nothing registrable and null is returned.
        if (labels.length == rule.length && rule[0].charAt(0) != BANG) {
            return null;
        }

        int firstLabelOffset;
        // With four labels, a normal rule of two labels gives offset 4 - 3 = 1, which keeps three
        // labels. An exception rule of two labels gives 4 - 2 = 2, which keeps two.
        if (rule[0].charAt(0) == BANG) {
            firstLabelOffset = labels.length - rule.length;
        } else {
            firstLabelOffset = labels.length - (rule.length + 1);
        }

        StringBuilder effectiveTldPlusOne = new StringBuilder();
        String[] unicodeLabels = domain.split(StringDecoder.decode(new byte[]{}, ""));
        for (int i = firstLabelOffset; i < unicodeLabels.length; i++) {
            effectiveTldPlusOne.append(unicodeLabels[i]).append('.');
        }
        // Drops the '.' appended after the last kept label.
        effectiveTldPlusOne.deleteCharAt(effectiveTldPlusOne.length() - 1);

        return effectiveTldPlusOne.toString();
    }

    private String[] findRules(String[] labels) {
        // Only the thread whose compare-and-set succeeds reads the list. All others wait on the
        // latch, which returns at once after loading.
        if (readStarted.get() || !readStarted.compareAndSet(false, true)) {
            try {
                loadedLatch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; if loading has not finished, ruleBytes may still be
                // null and the check below throws.
                Thread.currentThread().interrupt();
            }
        } else {
            readList();
        }

        // Takes the same lock as loadLists so the arrays it wrote are visible here.
        synchronized (this) {
            if (ruleBytes == null) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
            }
        }

        byte[][] domainLabels = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            domainLabels[i] = labels[i].getBytes(StandardCharsets.UTF_8);
        }

        String exactMatch = null;
        // Tries suffixes from the whole name (index 0) toward the last label, so the first hit is
        // the longest exact rule.
        for (int i = 0; i < domainLabels.length; i++) {
            String rule = findMatch(ruleBytes, domainLabels, i);
            if (rule != null) {
                exactMatch = rule;
                break;
            }
        }

        String wildcardMatch = null;
        if (domainLabels.length > 1) {
            // Shallow copy, so swapping in WILDCARD_RULE leaves domainLabels intact for the
            // exception search.
            byte[][] labelsWithWildcard = domainLabels.clone();
            // Replacements accumulate, but findMatch starts at labelIndex, so only the wildcard
            // there and the real labels after it are compared. The last label is never replaced,
            // so a lone wildcard never matches.
            for (int labelIndex = 0; labelIndex < labelsWithWildcard.length - 1; labelIndex++) {
                labelsWithWildcard[labelIndex] = WILDCARD_RULE;
                String rule = findMatch(ruleBytes, labelsWithWildcard, labelIndex);
                if (rule != null) {
                    wildcardMatch = rule;
                    break;
                }
            }
        }

        String exception = null;
        // Exception rules are only consulted to override a wildcard match.
        if (wildcardMatch != null) {
            for (int labelIndex = 0; labelIndex < domainLabels.length - 1; labelIndex++) {
                String rule = findMatch(exceptionRules, domainLabels, labelIndex);
                if (rule != null) {
                    exception = rule;
                    break;
                }
            }
        }

        if (exception != null) {
            return (StringDecoder.decode(new byte[]{}, "") + exception).split(StringDecoder.decode(new byte[]{}, ""));
        } else if (exactMatch == null && wildcardMatch == null) {
            return DEFAULT_RULES;
        } else {
            String[] exactRules = (exactMatch == null) ? EMPTY_RULES
                    : exactMatch.split(StringDecoder.decode(new byte[]{}, ""));

            String[] wildcardRules = (wildcardMatch == null) ? EMPTY_RULES
                    : wildcardMatch.split(StringDecoder.decode(new byte[]{}, ""));

            // The rule with more labels wins; on a tie the wildcard rule is returned.
            return exactRules.length <= wildcardRules.length ? wildcardRules : exactRules;
        }
    }

    // Binary search over the newline-separated, sorted rule bytes.
    private static String findMatch(byte[] rules, byte[][] labels, int labelIndex) {
        int low = 0;
        int high = rules.length;
        String match = null;
        while (low < high) {
            int mid = (low + high) / 2;

            // Move back to the start of the rule containing mid.
            while (mid > -1 && rules[mid] != '\n') {
                mid--;
            }
            mid++;

            int end = 1;
            while (rules[mid + end] != '\n') {
                end++;
            }
            int ruleLength = mid + end - mid;

            int currentLabel = labelIndex;
            int matchedBytes = 0;
            int compareResult;
            boolean expectDot = false;
            int ruleByteIndex = mid;
            int i = 0;
            for (; ; ) {
                // After a label ends, one step compares '.' against the rule byte. i was set to -1
                // so the increment restarts it at 0 on the next label.
                if (expectDot) {
                    compareResult = '.';
                    expectDot = false;
                } else {
                    // The & 0xff makes bytes compare as unsigned, matching the byte order the
                    // rules are sorted in.
                    compareResult = labels[currentLabel][i] & 0xff;
                }
                compareResult = compareResult - (rules[ruleByteIndex] & 0xff);

                if (compareResult != 0) {
                    break;
                }

                matchedBytes++;
                i++;
                ruleByteIndex++;

                if (matchedBytes == ruleLength) {
                    break;
                }

                if (labels[currentLabel].length == i) {
                    if (currentLabel == labels.length - 1) {
                        break;
                    }
                    currentLabel++;
                    i = -1;
                    expectDot = true;
                }
            }

            // A positive difference means the labels sort after this rule, so the search moves
            // right past its newline. A negative one moves left.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = mid + end + 1;
                } else {
                    // On an equal prefix, lengths decide. For labels "ab" and rule "abc", the loop
                    // stops with 2 bytes matched, leaving 1 rule byte and 0 label bytes; 0 < 1, so
                    // the rule sorts later and the search moves left.
                    int ruleBytesLeft = ruleLength - matchedBytes;

                    int labelBytesLeft = labels[currentLabel].length - i;
                    for (int j = currentLabel + 1; j < labels.length; j++) {
                        labelBytesLeft += labels[j].length;
                    }

                    if (labelBytesLeft < ruleBytesLeft) {
                        high = mid - 1;
                    } else if (labelBytesLeft > ruleBytesLeft) {
                        low = mid + end + 1;
                    } else {
                        match = new String(rules, mid, ruleLength, StandardCharsets.UTF_8);
                        break;
                    }
                }
            } else {
                high = mid - 1;
            }
        }
        return match;
    }

    private void readList() {
        // Remembers an interrupt seen during any attempt so it can be restored after the load.
        boolean interruptedDuringUninterruptibleRead = false;
        try {
            // Retries after InterruptedIOException until the lists load or another I/O error
            // occurs.
            for (; ; ) {
                try {
                    loadLists();
                    break;
                } catch (InterruptedIOException ie) {
                    interruptedDuringUninterruptibleRead = true;
                } catch (IOException e) {
                    // Any other I/O failure is logged at level 5 and loading is abandoned, leaving
                    // ruleBytes null so lookups throw IllegalStateException.
                    Platform.get().log(5,
                            StringDecoder.decode(new byte[]{}, ""), e);
                    break;
                }
            }
        } finally {
            // Runs on every path, so waiters are released even after a failure.
            loadedLatch.countDown();
            if (interruptedDuringUninterruptibleRead) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void loadLists() throws IOException {
        byte[] publicSuffixListBytes;
        byte[] publicSuffixExclusionListBytes;
        InputStream resource = PublicSuffixList.class.getResourceAsStream(PUBLIC_SUFFIX_RESOURCE);
        // A missing resource leaves both lists null, and lookups then fail in findRules.
        if (resource == null) return;
        BufferedSource source = Okio.buffer(new GzipSource(Okio.source(resource)));
        try {
            // Each list is stored as a length prefix followed by its bytes.
            int totalBytes = source.readInt();
            // readInt reads a big-endian four-byte length. readFully throws if the stream ends
            // early, and a negative length fails at array creation.
            publicSuffixListBytes = new byte[totalBytes];
            source.readFully(publicSuffixListBytes);

            totalBytes = source.readInt();
            publicSuffixExclusionListBytes = new byte[totalBytes];
            source.readFully(publicSuffixExclusionListBytes);

        } finally {
            Util.closeQuietly(source);
        }

        // Publishes both arrays together under the lock that findRules checks.
        synchronized (this) {
            this.ruleBytes = publicSuffixListBytes;
            this.exceptionRules = publicSuffixExclusionListBytes;
        }

        // The latch starts at one, so the later countDown in readList has no further effect.
        loadedLatch.countDown();
    }

    /**
     * Package-private way to supply both lists directly. Marking the read as started keeps
     * findRules from loading the resource, and releasing the latch frees waiting callers.
     */
    void setListBytes(byte[] publicSuffixListBytes, byte[] publicSuffixExclusionListBytes) {
        this.ruleBytes = publicSuffixListBytes;
        this.exceptionRules = publicSuffixExclusionListBytes;
        readStarted.set(true);
        loadedLatch.countDown();
    }
}
