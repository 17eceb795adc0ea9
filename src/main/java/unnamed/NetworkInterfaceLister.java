/*
 * Gathers unrelated behaviours behind one class with no instance state: a text listing of network
 * interfaces for InterfaceSource, deleting text around a cursor in an Editable, finding a
 * Toolbar's title view, resolving cipher suite names through the shared dc0.c map, and expanding
 * type aliases. The three expansion methods form one recursion. expandTypeAlias sends the alias's
 * underlying type through expandTypeArgument, which expands nested aliases via expandTypeAlias and
 * plain arguments via expandArguments. Recursive calls pass a higher recursiveExpansionCount until
 * expandTypeArgument's guard trips past 100. Many interface methods return fixed answers such as
 * null or false, or convert between byte arrays and ByteBuffer.
 */
package unnamed;

import ai.xiaoda.tailnet.InterfaceSource;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkInterfaceLister implements yl0, sn1, zd2, InterfaceSource, lk0, d13, nw, ir, j33, xh0, p55 {

    public static NetworkInterfaceLister instance;
    /**
     * The seven DEFAULT_ objects are distinct, but the class has no instance fields, so each of
     * them behaves the same way.
     */
    public static final NetworkInterfaceLister DEFAULT_A = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_B = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_C = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_D = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_E = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_F = new NetworkInterfaceLister();
    public static final NetworkInterfaceLister DEFAULT_G = new NetworkInterfaceLister();

    /**
     * Creates a dc0 for name and stores it in the shared dc0.c map, replacing any suite already
     * registered under that exact name. It returns the new suite, which later getSuiteByName
     * lookups of that name will find.
     */
    public static final dc0 createSuite(NetworkInterfaceLister owner, String name) {
        dc0 suite = new dc0(name);
        dc0.c.put(name, suite);
        return suite;
    }

    // Returns the child view that shows the toolbar's title, if any.
    public static TextView findTitleView(Toolbar toolbar) {
        // getClass() turns a null toolbar into a NullPointerException before the loop starts.
        toolbar.getClass();
        int childCount = toolbar.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = toolbar.getChildAt(index);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                // TextUtils.equals compares the two CharSequences by content. The first TextView
                // child in index order whose text matches the title wins, even if later children
                // also match.
                if (TextUtils.equals(textView.getText(), toolbar.getTitle())) {
                    return textView;
                }
            }
        }
        // Returns null when no child is a TextView showing the title, which includes a toolbar
        // with no children.
        return null;
    }

    // Deletes the text around a collapsed selection, widened to cover any overlapping a95 spans.
    public static boolean deleteSpansAroundSelection(h71 inputConnection,
            Editable editable, int startOffset, int endOffset, boolean isSurrogatePair) {
        // A null editable or a negative offset returns false and leaves the text untouched.
        if (editable != null && startOffset >= 0 && endOffset >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled. No selection (-1) or a real range selection
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int length;
                // With isSurrogatePair set, startOffset and endOffset count code points, with a
                // surrogate pair counting as one. Otherwise they count chars.
                if (isSurrogatePair) {
                    // Step back by code points; an unpaired surrogate makes the range invalid.
                    int maxOffset = Math.max(startOffset, 0);
                    // maxOffset counts the code points still to pass going backward. A plain char
                    // costs one, and a low surrogate together with the high surrogate before it
                    // costs one.
                    int textLength = editable.length();
                    startSearch: {
                        // A cursor beyond the text length would make charAt fail, so it goes
                        // straight to the failure value.
                        if (selectionStart >= 0 && textLength >= selectionStart && maxOffset >= 0) {
                            // Example: text "ab" followed by one emoji at indices 2 and 3, cursor
                            // 4, startOffset 1. Index 3 is a low surrogate, so surrogateOpen is
                            // set. Index 2 is its high surrogate, so maxOffset drops to 0 and the
                            // next pass stops with selectionStart 2.
                            startInvalid: while (true) {
                                // surrogateOpen means a low surrogate was just passed and its high
                                // half must come next. The outer loop resets it after each
                                // complete pair.
                                int surrogateOpen = 0;
                                while (true) {
                                    if (maxOffset == 0) {
                                        break startSearch;
                                    }
                                    // Running off the start of the text clamps to 0 when no pair
                                    // is half open, so a too-large offset deletes back to the
                                    // beginning.
                                    if (--selectionStart < 0) {
                                        if (surrogateOpen != 0) {
                                            break startInvalid;
                                        }
                                        selectionStart = 0;
                                        break startSearch;
                                    }
                                    char previous = editable.charAt(selectionStart);
                                    if (surrogateOpen != 0) {
                                        if (!Character.isHighSurrogate(previous)) {
                                            break startInvalid;
                                        }
                                        maxOffset--;
                                        // break leaves only the inner loop, and the outer loop
                                        // restarts it with surrogateOpen back at 0.
                                        break;
                                    }
                                    if (!Character.isSurrogate(previous)) {
                                        maxOffset--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(previous)) {
                                        // Walking backward, a high surrogate met before any low
                                        // one has no partner after it, so the range is invalid.
                                        break startInvalid;
                                    }
                                    surrogateOpen = 1;
                                }
                            }
                        }
                        // -1 marks failure, and the check after both walks then returns false.
                        selectionStart = -1;
                    }
                    // Step forward by code points; an unpaired surrogate makes the range invalid.
                    int maxOffset2 = Math.max(endOffset, 0);
                    // length first bounds the forward walk at the text length. It then becomes the
                    // end offset of the range, or -1 on failure.
                    length = editable.length();
                    endSearch: {
                        // A cursor beyond the text length goes straight to the failure value.
                        if (selectionEnd >= 0 && length >= selectionEnd && maxOffset2 >= 0) {
                            endInvalid: while (true) {
                                int surrogateOpen = 0;
                                while (true) {
                                    if (maxOffset2 == 0) {
                                        // All requested code points have been passed, so the range
                                        // ends at the current selectionEnd.
                                        length = selectionEnd;
                                        break endSearch;
                                    }
                                    // Reaching the text end keeps length at the text length as the
                                    // range end, unless a high surrogate was left without its low
                                    // half.
                                    if (selectionEnd >= length) {
                                        if (surrogateOpen != 0) {
                                            break endInvalid;
                                        }
                                        break endSearch;
                                    }
                                    char next = editable.charAt(selectionEnd);
                                    if (surrogateOpen != 0) {
                                        if (!Character.isLowSurrogate(next)) {
                                            break endInvalid;
                                        }
                                        maxOffset2--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(next)) {
                                        maxOffset2--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // Walking forward, a low surrogate met first has no high
                                    // partner before it, so the range is invalid.
                                    if (Character.isLowSurrogate(next)) {
                                        break endInvalid;
                                    }
                                    // A high surrogate is stepped over, and a low surrogate must
                                    // follow before the code point counts.
                                    selectionEnd++;
                                    surrogateOpen = 1;
                                }
                            }
                        }
                        length = -1;
                    }
                    // If either walk fails, the whole deletion is cancelled.
                    if (selectionStart == -1 || length == -1) {
                        return false;
                    }
                } else {
                    // Char counts are clamped into the text. For example, cursor 3 with
                    // startOffset 5 and endOffset 2 in a 4-char text gives the range 0 to 4.
                    selectionStart = Math.max(selectionStart - startOffset, 0);
                    length = Math.min(selectionEnd + endOffset, editable.length());
                }
                // Deletion only happens when a95 spans overlap the range. With none, false is
                // returned and the text is kept.
                a95[] spans = editable.getSpans(selectionStart, length, a95.class);
                if (spans != null && spans.length > 0) {
                    for (a95 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to the union of itself and every overlapping span, so a
                        // span only partly inside is deleted whole.
                        selectionStart = Math.min(spanStart, selectionStart);
                        length = Math.max(spanEnd, length);
                    }
                    // The final clamps keep delete inside the current text bounds.
                    int finalSelectionStart = Math.max(selectionStart, 0);
                    int finalSelectionEnd = Math.min(length, editable.length());
                    // beginBatchEdit and endBatchEdit on inputConnection bracket the delete so it
                    // reaches that connection as one batch.
                    inputConnection.beginBatchEdit();
                    editable.delete(finalSelectionStart, finalSelectionEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks multiFactory.c for its Uri to InputStream entry and wraps it in a new wu4, with 0 as
     * the second argument.
     */
    @Override
    public i33 E(hj4 multiFactory) {
        return new wu4(multiFactory.c(Uri.class, InputStream.class), 0);
    }

    @Override
    public boolean F(o03 annotation) {
        return false;
    }

    /**
     * A null input gives null. Any other input calls g0.c() before null is returned.
     */
    @Override
    public Object L(Object input) {
        if (input == null) {
            return null;
        }
        g0.c();
        return null;
    }

    /**
     * ByteBuffer is also the type that k builds from a byte array.
     */
    @Override
    public Class a() {
        return ByteBuffer.class;
    }

    /**
     * A plain cast: null passes through, and any input that is not a byte[] throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        return (byte[]) input;
    }

    @Override
    public void b(o03 annotation, boolean hasArgs) {}

    @Override
    public boolean c(int parameterIndex) {
        return false;
    }

    @Override
    public void clear() {}

    /**
     * Only rejects a null cb through getClass(). Method e below does the same.
     */
    @Override
    public void d(int index, ys0 cb) {
        cb.getClass();
    }

    @Override
    public void e(int index, ys0 cb) {
        cb.getClass();
    }

    @Override
    public ys0 f() {
        return null;
    }

    /**
     * Fetches an sd0 through supplier.a, then returns a new qe0.
     */
    @Override
    public Object g(iv0 supplier) {
        sd0 encrypter = (sd0) supplier.a(sd0.class);
        return new qe0();
    }

    @Override
    public na4 getReturnType() {
        return na4.MAP;
    }

    /**
     * A task whose h() is true yields its result cast to Bundle. Otherwise the error from e() is
     * logged at debug level under the "Rpc" tag when that level is enabled, and an IOException
     * with message SERVICE_NOT_AVAILABLE and cause e() is thrown.
     */
    @Override
    public Object i(g05 task) {
        try {
            if (task.h()) {
                return (Bundle) task.f();
            }
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.e())));
            }
            throw new IOException("SERVICE_NOT_AVAILABLE", task.e());
        } catch (Throwable thrown) {
            // rethrow lets the IOException, or anything the task calls throw, out unwrapped,
            // although the method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // One line per interface: name, index, MTU, state flags, then its addresses in CIDR form.
    @Override
    public String interfaces() {
        Object networkInterfaces;
        try {
            // A failure while listing is captured as a ba4 holding the throwable instead of
            // propagating.
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (Throwable e) {
            networkInterfaces = new ba4(e);
        }
        // ea4.a extracts the throwable from a captured failure, if there is one. It is only logged
        // as a warning, and execution continues to the check below.
        Throwable listError = ea4.a(networkInterfaces);
        if (listError != null) {
            Log.w("DemoVpn", "getNetworkInterfaces", listError);
        }
        // A captured failure or a null enumeration makes the method return an empty string.
        Enumeration enumeration = (Enumeration) (networkInterfaces instanceof ba4 ? null : networkInterfaces);
        if (enumeration == null) {
            return "";
        }
        // Collections.list copies the enumeration into an ArrayList so it can be walked with
        // for-each.
        Iterable interfaces = Collections.list(enumeration);
        interfaces.getClass();
        ArrayList lines = new ArrayList<>();
        for (NetworkInterface networkIf : (Iterable<NetworkInterface>) interfaces) {
            Object line;
            try {
                // The four state booleans go in a fixed order: up, multicast, loopback,
                // point-to-point. Each is rendered by fg(26), and they are joined with no
                // separator.
                String flags = wf0.D(xf0.d(new Boolean[]{networkIf.isUp(), networkIf.supportsMulticast(),
                        networkIf.isLoopback(), networkIf.isPointToPoint()}), "", null, null, new fg(26), 30);
                Iterable interfaceAddresses = networkIf.getInterfaceAddresses();
                interfaceAddresses.getClass();
                ArrayList addresses = new ArrayList<>();
                // Each InterfaceAddress yields at most one entry. Addresses with no InetAddress or
                // no host string are skipped.
                for (InterfaceAddress address : (Iterable<InterfaceAddress>) interfaceAddresses) {
                    InetAddress inetAddress = address.getAddress();
                    String hostAddress;
                    String addressOrNull;
                    if (inetAddress != null && (hostAddress = inetAddress.getHostAddress()) != null) {
                        // The entry is av4.K applied to the host with '%', followed by '/' and the
                        // prefix length. For example, a prefix length of 24 ends the entry with
                        // /24.
                        addressOrNull = av4.K(hostAddress, '%') + "/" + (int) address.getNetworkPrefixLength();
                    } else {
                        addressOrNull = null;
                    }
                    if (addressOrNull != null) {
                        addresses.add(addressOrNull);
                    }
                }
                // wf0.J appends the address entries after name, index, MTU and flags, and the
                // combined list is joined with single spaces.
                line = wf0.D(wf0.J(xf0.d(new String[]{networkIf.getName(), String.valueOf(networkIf.getIndex()),
                        String.valueOf(networkIf.getMTU()), flags}), addresses), " ", null, null, null, 62);
            } catch (Throwable e) {
                // Any failure on one interface becomes a ba4. Only that interface's line is lost,
                // after logging, and the others still appear.
                line = new ba4(e);
            }
            Throwable lineError = ea4.a(line);
            if (lineError != null) {
                Log.w("DemoVpn", "interface " + networkIf.getName(), lineError);
            }
            if (line instanceof ba4) {
                line = null;
            }
            String text = (String) line;
            if (text != null) {
                lines.add(text);
            }
        }
        // Lines are joined with newline separators, in the order getNetworkInterfaces returned the
        // interfaces.
        return wf0.D(lines, "\n", null, null, null, 62);
    }

    @Override
    public ys0 j() {
        return null;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to input show
     * through the buffer.
     */
    @Override
    public Object k(byte[] input) {
        return ByteBuffer.wrap(input);
    }

    @Override
    public ys0 l(int index) {
        return null;
    }

    /**
     * Each argument is null-checked with getClass() first. After that, the call fails with
     * IllegalArgumentException every time.
     */
    @Override
    public uo2 m(fo3 source, String key, um4 first, um4 second) {
        source.getClass();
        key.getClass();
        first.getClass();
        second.getClass();
        throw new IllegalArgumentException("This method should not be used.");
    }

    /**
     * Puts the f() key of each d9 from contextualAnnotations into a HashSet, then looks up the key
     * of each d9 from unsubstitutedAnnotations in that set. Both collections must hold only d9
     * elements, or the casts fail.
     */
    public void checkOverlap(o9 contextualAnnotations, o9 unsubstitutedAnnotations) {
        HashSet contextualSet = new HashSet<>();
        Iterator contextualIterator = contextualAnnotations.iterator();
        while (contextualIterator.hasNext()) {
            contextualSet.add(((d9) contextualIterator.next()).f());
        }
        Iterator unsubstitutedIterator = unsubstitutedAnnotations.iterator();
        while (unsubstitutedIterator.hasNext()) {
            contextualSet.contains(((d9) unsubstitutedIterator.next()).f());
        }
    }

    /**
     * Expands the underlying type of the alias, f1() of the descriptor in expandedType.y, as an
     * invariant projection. The result then takes the caller's attributes and nullability. If
     * classifierNullable is set, it is also combined with a type built from the alias's own
     * constructor.
     */
    public um4 expandTypeAlias(
            km4 expandedType,
            v65 attributes,
            boolean unsubstitutedTypeNullable,
            int recursiveExpansionCount,
            boolean classifierNullable) {
        v65 mergedAttributes = attributes;
        hy0 originalDescriptor = (hy0) expandedType.y;
        um4 underlyingType = originalDescriptor.f1();
        af5 variance = af5.INVARIANT;
        c85 expandedContextualType = expandTypeArgument(new ss4(underlyingType, variance), expandedType, null,
                recursiveExpansionCount);
        uo2 expanded = expandedContextualType.b();
        expanded.getClass();
        um4 contextualType = sh7.a(expanded);
        // A type that o37.a accepts is returned straight after expansion, skipping the attribute
        // merge, the nullability step and the classifierNullable step.
        if (o37.a(contextualType)) {
            return contextualType;
        }
        expandedContextualType.a();
        checkOverlap(contextualType.getAnnotations(), s9.a(attributes));
        if (!o37.a(contextualType)) {
            if (o37.a(contextualType)) {
                mergedAttributes = contextualType.z();
            } else {
                v65 typeAttributes = contextualType.z();
                m25 registry = v65.y;
                typeAttributes.getClass();
                // When both attribute sets are empty, mergedAttributes stays the caller's
                // attributes object.
                if (!attributes.isEmpty() || !typeAttributes.isEmpty()) {
                    // Merge both attribute sets key by key.
                    ArrayList list = new ArrayList<>();
                    // Walks every key registered in the ConcurrentHashMap of v65.y, so each known
                    // attribute kind is checked on both sides.
                    Collection keys = ((ConcurrentHashMap) registry.x).values();
                    keys.getClass();
                    for (Number number : (Collection<Number>) keys) {
                        int key = number.intValue();
                        r9 attribute = (r9) attributes.x.get(key);
                        r9 otherAttribute = (r9) typeAttributes.x.get(key);
                        // For each key, an entry on only one side is kept as is. When both sides
                        // have one, their o9 lists are combined with the caller's first: one list
                        // is used alone when the other is empty, otherwise a q9 of both. Example:
                        // caller has key 2 only and the type has key 5 only, so the result holds
                        // both entries.
                        if (attribute == null) {
                            if (otherAttribute != null) {
                                if (attribute != null) {
                                    o9 merged = otherAttribute.a;
                                    o9 extra = attribute.a;
                                    merged.getClass();
                                    extra.getClass();
                                    if (merged.isEmpty()) {
                                        merged = extra;
                                    } else if (!extra.isEmpty()) {
                                        o9[] parts = {merged, extra};
                                        merged = new q9(parts);
                                    }
                                    otherAttribute = new r9(merged);
                                }
                            } else {
                                otherAttribute = null;
                            }
                        } else {
                            if (otherAttribute != null) {
                                o9 merged = attribute.a;
                                o9 extra = otherAttribute.a;
                                merged.getClass();
                                extra.getClass();
                                if (merged.isEmpty()) {
                                    merged = extra;
                                } else if (!extra.isEmpty()) {
                                    o9[] parts = {merged, extra};
                                    merged = new q9(parts);
                                }
                                attribute = new r9(merged);
                            }
                            otherAttribute = attribute;
                        }
                        if (otherAttribute != null) {
                            list.add(otherAttribute);
                        }
                    }
                    // m25.a builds the new v65 from the collected entries.
                    mergedAttributes = m25.a(list);
                }
            }
            contextualType = sh7.d(contextualType, null, mergedAttributes, 1);
        }
        // k85.j applies unsubstitutedTypeNullable to the expanded type.
        um4 result = k85.j(contextualType, unsubstitutedTypeNullable);
        // Only with classifierNullable is the result passed to mf7.c, together with an m37.d type
        // built from the alias's g0 constructor, the expansion's argument list X and the caller's
        // attributes.
        if (classifierNullable) {
            g1 expandedTypeConstructor = originalDescriptor.g0;
            expandedTypeConstructor.getClass();
            List arguments = (List) expandedType.X;
            result = mf7.c(result, m37.d(xz2.b, attributes, expandedTypeConstructor, arguments,
                    unsubstitutedTypeNullable));
        }
        return result;
    }

    /**
     * Resolves one projection met while expanding an alias. A projection whose c() is true becomes
     * k85.k of the matching parameter, and a y75 classifier mapped in expandedType.Y is replaced
     * by its mapped projection. A nested hy0 alias is expanded through expandTypeAlias. Other
     * types that pass k85.c with p75.h0 get their arguments expanded, and anything else is
     * returned unchanged.
     */
    public c85 expandTypeArgument(
            c85 contextualType,
            km4 expandedType,
            y75 unsubstitutedType,
            int recursiveExpansionCount) {
        // Read here only to name the alias in the depth error at the end.
        sr0 originalType = (hy0) expandedType.y;
        // Depth guard: past 100 nested expansions, y63.n fails with the alias name; the return
        // after it is never reached.
        if (recursiveExpansionCount <= 100) {
            // unsubstitutedType must be non-null on this path, because getClass() throws
            // otherwise.
            if (contextualType.c()) {
                unsubstitutedType.getClass();
                return k85.k(unsubstitutedType);
            }
            uo2 type = contextualType.b();
            type.getClass();
            a75 typeConstructor = type.E();
            typeConstructor.getClass();
            pd0 classifier = typeConstructor.a();
            c85 typeProjection;
            if (classifier instanceof y75) {
                // Only y75 classifiers are looked up in expandedType.Y. A miss leaves
                // typeProjection null and leads into the nested-expansion branch.
                typeProjection = (c85) ((Map) expandedType.Y).get(classifier);
            } else {
                typeProjection = null;
            }
            int index = 0;
            af5 variance = af5.INVARIANT;
            if (typeProjection == null) {
                um4 typeArgument = sh7.a(contextualType.b().P());
                // Types that o37.a accepts, or that fail k85.c with p75.h0, come back unchanged at
                // the end of this branch.
                if (!o37.a(typeArgument) && k85.c(typeArgument, p75.h0, null)) {
                    a75 constructor = typeArgument.E();
                    pd0 descriptor = constructor.a();
                    constructor.getParameters().size();
                    typeArgument.x().size();
                    if (!(descriptor instanceof y75)) {
                        if (descriptor instanceof hy0) {
                            hy0 classDescriptor = (hy0) descriptor;
                            // If expandedType.f accepts this descriptor, a RECURSIVE_TYPE_ALIAS
                            // error type named after it is returned instead of expanding it again.
                            if (expandedType.f(classDescriptor)) {
                                String[] args = {classDescriptor.getName().x};
                                ua1 errorType = xa1.c(wa1.RECURSIVE_TYPE_ALIAS, args);
                                return new ss4(errorType, variance);
                            }
                            Iterable argumentProjections = typeArgument.x();
                            int argumentCount = yf0.i(argumentProjections, 10);
                            ArrayList arguments = new ArrayList<>(argumentCount);
                            for (Object argumentProjection : argumentProjections) {
                                int next = index + 1;
                                // index only turns negative after int overflow. The throw null
                                // ends this branch even if xf0.h() returns.
                                if (index < 0) {
                                    xf0.h();
                                    throw null;
                                }
                                // Each argument is expanded one level deeper against the parameter
                                // of typeArgument's constructor at the same position.
                                arguments.add(expandTypeArgument((c85) argumentProjection, expandedType,
                                        (y75) constructor.getParameters().get(index), recursiveExpansionCount + 1));
                                index = next;
                            }
                            Iterable parameters = classDescriptor.g0.getParameters();
                            int parameterCount = yf0.i(parameters, 10);
                            ArrayList parameterKeys = new ArrayList<>(parameterCount);
                            for (y75 typeParameter : (Iterable<y75>) parameters) {
                                parameterKeys.add(typeParameter.a());
                            }
                            // Builds the substitution map for the nested alias from its own
                            // parameter keys and the arguments just expanded.
                            Map substitutions = vx2.j(wf0.b0(parameterKeys, arguments));
                            // The nested alias is expanded one level deeper with typeArgument's
                            // attributes and nullability. It is then combined through mf7.c with
                            // typeArgument after its arguments are expanded.
                            um4 nestedType = mf7.c(
                                    expandTypeAlias(new km4(expandedType, classDescriptor, arguments, substitutions),
                                            typeArgument.z(), typeArgument.G(), recursiveExpansionCount + 1, false),
                                    expandArguments(typeArgument, expandedType, recursiveExpansionCount));
                            // The projection keeps the variance of the outer use.
                            af5 projectionVariance = contextualType.a();
                            return new ss4(nestedType, projectionVariance);
                        }
                        // A classifier that is not an alias keeps its constructor. Only its
                        // arguments are expanded, and h85.d is then applied to the result.
                        uo2 substitutedArguments = expandArguments(typeArgument, expandedType, recursiveExpansionCount);
                        h85.d(substitutedArguments);
                        for (Object item : substitutedArguments.x()) {
                            int next = index + 1;
                            if (index < 0) {
                                xf0.h();
                                throw null;
                            }
                            c85 substitutedArgument = (c85) item;
                            if (!substitutedArgument.c()) {
                                uo2 argumentType = substitutedArgument.b();
                                argumentType.getClass();
                                if (!k85.c(argumentType, p75.g0_2, null)) {
                                    c85 unsubstitutedArgument = (c85) typeArgument.x().get(index);
                                    y75 typeParameter = (y75) typeArgument.E().getParameters().get(index);
                                }
                            }
                            index = next;
                        }
                        af5 projectionVariance = contextualType.a();
                        return new ss4(substitutedArguments, projectionVariance);
                    }
                }
                return contextualType;
            }
            // A mapped projection whose c() is true becomes k85.k of the parameter, which then
            // must be non-null.
            if (typeProjection.c()) {
                unsubstitutedType.getClass();
                return k85.k(unsubstitutedType);
            }
            // P() of the mapped argument's type is the type substituted for the parameter.
            uo2 substitutedType = typeProjection.b().P();
            af5 argumentVariance = typeProjection.a();
            argumentVariance.getClass();
            af5 originalVariance = contextualType.a();
            originalVariance.getClass();
            // An invariant argument takes the use site's variance when that variance is not
            // invariant. For example, a use declared out with an invariant argument becomes out.
            if (originalVariance != argumentVariance && originalVariance != variance && argumentVariance == variance) {
                argumentVariance = originalVariance;
            }
            af5 parameterVariance;
            // No parameter, or a parameter without declared variance, counts as invariant.
            if (unsubstitutedType == null || (parameterVariance = unsubstitutedType.C()) == null) {
                parameterVariance = variance;
            }
            // In the one case this skips, argumentVariance is already INVARIANT, so variance
            // always ends equal to argumentVariance. For example, an out argument against an
            // invariant parameter stays out.
            if (parameterVariance == argumentVariance || parameterVariance == variance || argumentVariance != variance) {
                variance = argumentVariance;
            }
            checkOverlap(type.getAnnotations(), substitutedType.getAnnotations());
            // Through k85.j, the substituted type takes the nullability of the use site, type.G().
            um4 result = k85.j(sh7.a(substitutedType), type.G());
            v65 attributes = type.z();
            if (!o37.a(result)) {
                if (o37.a(result)) {
                    attributes = result.z();
                } else {
                    v65 resultAttributes = result.z();
                    attributes.getClass();
                    m25 registry = v65.y;
                    resultAttributes.getClass();
                    if (!attributes.isEmpty() || !resultAttributes.isEmpty()) {
                        // Merge both attribute sets key by key.
                        ArrayList list = new ArrayList<>();
                        Collection keys = ((ConcurrentHashMap) registry.x).values();
                        keys.getClass();
                        for (Number number : (Collection<Number>) keys) {
                            int key = number.intValue();
                            // Same per-key merge as in expandTypeAlias, with the use-site type's
                            // entries first and the substituted type's entries second.
                            r9 attribute = (r9) attributes.x.get(key);
                            r9 otherAttribute = (r9) resultAttributes.x.get(key);
                            if (attribute == null) {
                                if (otherAttribute != null) {
                                    if (attribute != null) {
                                        o9 merged = otherAttribute.a;
                                        o9 extra = attribute.a;
                                        merged.getClass();
                                        extra.getClass();
                                        if (merged.isEmpty()) {
                                            merged = extra;
                                        } else if (!extra.isEmpty()) {
                                            o9[] parts = {merged, extra};
                                            merged = new q9(parts);
                                        }
                                        otherAttribute = new r9(merged);
                                    }
                                } else {
                                    otherAttribute = null;
                                }
                            } else {
                                if (otherAttribute != null) {
                                    o9 merged = attribute.a;
                                    o9 extra = otherAttribute.a;
                                    merged.getClass();
                                    extra.getClass();
                                    if (merged.isEmpty()) {
                                        merged = extra;
                                    } else if (!extra.isEmpty()) {
                                        o9[] parts = {merged, extra};
                                        merged = new q9(parts);
                                    }
                                    attribute = new r9(merged);
                                }
                                otherAttribute = attribute;
                            }
                            if (otherAttribute != null) {
                                list.add(otherAttribute);
                            }
                        }
                        attributes = m25.a(list);
                    }
                }
                result = sh7.d(result, null, attributes, 1);
            }
            // The substituted type is returned with the resolved variance.
            return new ss4(result, variance);
        }
        y63.n("Too deep recursion while expanding type alias ", originalType.getName());
        return null;
    }

    // Looks up a suite by name, also trying the TLS_/SSL_ alias, and caches the result.
    public synchronized dc0 getSuiteByName(String internalName) {
        // getClass() rejects a null name before the shared map is touched.
        internalName.getClass();
        LinkedHashMap map = dc0.c;
        dc0 suiteByName = (dc0) map.get(internalName);
        if (suiteByName == null) {
            // On a miss, the other prefix is tried: "TLS_X" retries as "SSL_X" and "SSL_X" as
            // "TLS_X", since substring(4) drops the four-character prefix. Names with neither
            // prefix are looked up unchanged.
            suiteByName = (dc0) map.get(iv4.m(internalName, "TLS_", false)
                    ? "SSL_".concat(internalName.substring(4))
                    : iv4.m(internalName, "SSL_", false)
                            ? "TLS_".concat(internalName.substring(4))
                            : internalName);
            // With no entry under either spelling, a new dc0 is made for the requested name.
            if (suiteByName == null) {
                suiteByName = new dc0(internalName);
            }
            // The result is cached under the requested name, so the next call for it hits directly
            // even if it resolved through the alias. synchronized serialises these read-then-write
            // steps on one instance.
            map.put(internalName, suiteByName);
        }
        return suiteByName;
    }

    /**
     * Expands every argument of contextualType one level deeper against the constructor parameter
     * at the same index. It then rebuilds contextualType with the new argument list through sh7.d.
     */
    public um4 expandArguments(
            um4 contextualType,
            km4 expandedType,
            int recursiveExpansionCount) {
        a75 typeConstructor = contextualType.E();
        Iterable arguments = contextualType.x();
        int length = yf0.i(arguments, 10);
        ArrayList list = new ArrayList<>(length);
        int index = 0;
        for (Object item : arguments) {
            int next = index + 1;
            if (index < 0) {
                xf0.h();
                throw null;
            }
            c85 projection = (c85) item;
            c85 expandedItem = expandTypeArgument(projection, expandedType,
                    (y75) typeConstructor.getParameters().get(index), recursiveExpansionCount + 1);
            // A projection whose c() is false has its type passed through k85.i with the original
            // projection type's G(), and it keeps the expanded variance.
            if (!expandedItem.c()) {
                af5 variance = expandedItem.a();
                uo2 mergedProjectionType = k85.i(expandedItem.b(), projection.b().G());
                expandedItem = new ss4(mergedProjectionType, variance);
            }
            list.add(expandedItem);
            index = next;
        }
        return sh7.d(contextualType, list, null, 2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked, so the throwable is rethrown as it is.
        // The RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
