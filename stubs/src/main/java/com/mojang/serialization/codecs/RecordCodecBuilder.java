// Stand-in for DataFixerUpper: builds a codec for a record-like class from its fields and constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

/**
 * DataFixerUpper's Instance.group takes from one to sixteen fields; this stub offers only six or
 * seven. Decoding throws on the first field that fails instead of returning a DataResult error.
 */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Product<O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, Product<O>> builder) {
		Product<O> product = builder.apply(new Instance<>());
		return MapCodec.of((value, object) -> {
			for (RecordCodecBuilder<O, ?> f : product.fields)
				f.write(value, object);
		}, object -> {
			Object[] args = new Object[product.fields.size()];
			for (int i = 0; i < args.length; i++)
				args[i] = product.fields.get(i).field.decode(object);
			return product.constructor.apply(args);
		});
	}

	private void write(O value, JsonObject object) {
		field.encode(getter.apply(value), object);
	}

	// The fields of a record in order, and how to make the record from their values.
	public static final class Product<O> {
		private final List<RecordCodecBuilder<O, ?>> fields;
		private final Function<Object[], O> constructor;

		private Product(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
			this.fields = fields;
			this.constructor = constructor;
		}
	}

	public interface F6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }
	public interface F7<A, B, C, D, E, G, H, R> { R apply(A a, B b, C c, D d, E e, G g, H h); }

	public static final class Instance<O> {
		public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) { return new P6<>(a, b, c, d, e, g); }
		public <A, B, C, D, E, G, H> P7<O, A, B, C, D, E, G, H> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) { return new P7<>(a, b, c, d, e, g, h); }
	}

	public record P6<O, A, B, C, D, E, G>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
		public Product<O> apply(Instance<O> instance, F6<A, B, C, D, E, G, O> f) { return new Product<>(List.of(a, b, c, d, e, g), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5])); }
	}

	public record P7<O, A, B, C, D, E, G, H>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
		public Product<O> apply(Instance<O> instance, F7<A, B, C, D, E, G, H, O> f) { return new Product<>(List.of(a, b, c, d, e, g, h), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5], (H) v[6])); }
	}
}
