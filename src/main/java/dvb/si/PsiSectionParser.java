/*
 * Parses one section buffer into an app.telemetry.H_2, choosing the format by variant. Variant 0
 * accepts only buffers whose first byte is 116 and walks the entries of the section. It collects
 * an AitEntry for each entry that yields both a base string and a suffix string, and returns null
 * when the first byte differs or no entry qualifies. Every other variant reads two strings, two
 * longs and the remaining bytes into one M2.a_2 and wraps it.
 */
package dvb.si;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class PsiSectionParser extends fc.L_2 {
    public final int variant;

    public PsiSectionParser(int i) {
        this.variant = i;
    }

    @Override
    public final app.telemetry.H_2 w(K2.a_2 inputBuffer, ByteBuffer byteBuffer) {
        switch (variant) {
            case 0:
                if (byteBuffer.get() == 116) {
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    B2.L_2 bitReader = new B2.L_2(array, limit);
                    bitReader.t(12);
                    int sectionLength = bitReader.i(12);
                    // sectionOffset is where the section ends, as measured by bitReader.f(); the
                    // entry loop stops four units earlier. For example, position 3 plus length 100
                    // gives an end of 103 and a loop limit of 99.
                    int sectionOffset = bitReader.f() + sectionLength;
                    int imageDescriptorEnd = sectionOffset - 4;
                    bitReader.t(44);
                    bitReader.u(bitReader.i(12));
                    bitReader.t(16);
                    ArrayList arrayList = new ArrayList();
                    while (bitReader.f() < imageDescriptorEnd) {
                        bitReader.t(48);
                        int controlCode = bitReader.i(8);
                        bitReader.t(4);
                        int descriptorLength = bitReader.i(12);
                        int descriptorEnd = bitReader.f() + descriptorLength;
                        // Both strings are reset for each entry, so a value from one entry never
                        // carries over to the next.
                        String str = null;
                        String str2 = null;
                        while (bitReader.f() < descriptorEnd) {
                            int descriptorTag = bitReader.i(8);
                            int length = bitReader.i(8);
                            int descriptorInnerEnd = bitReader.f() + length;
                            if (descriptorTag == 2) {
                                int urlPathLength = bitReader.i(16);
                                bitReader.t(8);
                                // Strings are read only when the 16-bit value is 3. Each pass
                                // replaces str, so the last string in the descriptor wins, and the
                                // counted values after it are passed to u without being kept.
                                if (urlPathLength == 3) {
                                    while (bitReader.f() < descriptorInnerEnd) {
                                        int base64Length = bitReader.i(8);
                                        byte[] data = new byte[base64Length];
                                        bitReader.l(data, base64Length);
                                        str = new String(data, l9.e_2.a);
                                        int bytesRead = bitReader.i(8);
                                        for (int i = 0; i < bytesRead; i++) {
                                            bitReader.u(bitReader.i(8));
                                        }
                                    }
                                }
                            } else if (descriptorTag == 21) {
                                Charset charset = l9.e_2.a;
                                byte[] data2 = new byte[length];
                                bitReader.l(data2, length);
                                str2 = new String(data2, charset);
                            }
                            // Each descriptor, and later each entry, ends by handing its computed
                            // end, times 8, to q, however much of it the branches above read. The
                            // factor 8 means q takes a finer unit than f reports.
                            bitReader.q(descriptorInnerEnd * 8);
                        }
                        bitReader.q(descriptorEnd * 8);
                        if (str != null && str2 != null) {
                            // The first string comes first, so "A" and "B" give the url "AB".
                            String detailsUrl = str.concat(str2);
                            arrayList.add(new AitEntry(controlCode, detailsUrl));
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        return new app.telemetry.H_2(arrayList);
                    }
                }
                return null;
            default:
                k2.p_2 instrumentSerializer = new k2.p_2(byteBuffer.array(), byteBuffer.limit());
                // Calling getClass on each string throws NullPointerException if p returned null.
                String instrumentId = instrumentSerializer.p();
                instrumentId.getClass();
                String instrumentName = instrumentSerializer.p();
                instrumentName.getClass();
                long expireTime = instrumentSerializer.o();
                long instrumentTta = instrumentSerializer.o();
                // Copies array a from index b up to, but not including, index c.
                byte[] copyOfRange = Arrays.copyOfRange(instrumentSerializer.a, instrumentSerializer.b, instrumentSerializer.c);
                M2.a_2 event = new M2.a_2(instrumentId, instrumentName, expireTime, instrumentTta, copyOfRange);
                return new app.telemetry.H_2(new app.telemetry.G_2[]{event});
        }
    }
}
