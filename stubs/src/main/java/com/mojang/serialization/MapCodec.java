// Stand-in for DataFixerUpper: reads and writes a value as fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
	public abstract void encode(A value, JsonObject into);

	public abstract A decode(JsonObject from);

	public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
		return new MapCodec<>() {
			@Override
			public void encode(A value, JsonObject into) { encoder.accept(value, into); }

			@Override
			public A decode(JsonObject from) { return decoder.apply(from); }
		};
	}

	// Writes no fields and always reads back a fresh value.
	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return of((a, o) -> {}, o -> value.get());
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	public Codec<A> codec() {
		return Codec.of(value -> {
			JsonObject object = new JsonObject();
			encode(value, object);
			return object;
		}, json -> decode(json.getAsJsonObject()));
	}
}
